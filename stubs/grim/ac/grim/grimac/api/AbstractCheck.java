// Stand-in for the GrimAC API, which no registry here serves: only what the plug-in and the stand-in server call.
package ac.grim.grimac.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public class AbstractCheck {
    private final String checkName;
    private final double violations;
}
