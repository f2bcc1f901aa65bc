// Stand-in for the GrimAC API, which no registry here serves: only what the plug-in and the stand-in server call.
package ac.grim.grimac.api;

import ac.grim.grimac.api.event.EventBus;

import lombok.Getter;

public final class GrimAPIProvider {
    private static final GrimAPIProvider API = new GrimAPIProvider();

    @Getter private final EventBus eventBus = new EventBus();

    private GrimAPIProvider() {}

    public static GrimAPIProvider get() {
        return API;
    }
}
