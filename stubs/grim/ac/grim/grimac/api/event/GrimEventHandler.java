// Stand-in for the GrimAC API, which no registry here serves: only what the plug-in and the stand-in server call.
package ac.grim.grimac.api.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GrimEventHandler {}
