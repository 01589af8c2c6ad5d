// Stand-in for Compose's SubcomposeSlotReusePolicy.
package layout;

public interface SlotIndex {
    /** Removes from slotIds the slots that are not kept for reuse. */
    void countSlots(SlotIds slotIds);

    boolean areSameKey(Object slotId, Object reusableSlotId);
}
