// Stand-in for the GrimAC API, which no registry here serves: only what the plug-in and the stand-in server call.
package ac.grim.grimac.api;

import java.util.UUID;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public class GrimUser {
    private final UUID uniqueId;
    private final String name;
    private final int transactionPing;
}
