// Stand-in for the Paper API, which no registry here serves: only what the plug-in, the InvUI stand-in and the stand-in server call.
package io.papermc.paper.plugin.lifecycle.event.types;

/** E is the event the handlers of this type receive. */
public record LifecycleEventType<E>(String name) {}
