// Stand-in for Compose's SubcomposeSlotReusePolicy.SlotIdsSet.
package layout;

import java.util.ArrayList;
import java.util.List;

public class SlotIds {
    public final List<Object> ids = new ArrayList<>();
}
