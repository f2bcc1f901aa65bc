// Stand-in for the GrimAC API, which no registry here serves: only what the plug-in and the stand-in server call.
package ac.grim.grimac.api.event.events;

import ac.grim.grimac.api.AbstractCheck;
import ac.grim.grimac.api.GrimUser;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/** A player failed a check. */
@Getter
@RequiredArgsConstructor
public class FlagEvent {
    private final GrimUser user;
    private final AbstractCheck check;
    private final String verbose;
}
