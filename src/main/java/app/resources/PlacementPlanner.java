/*
 * Runs one fixed sequence of placement calls for a player's progress, choosing one of three orders
 * by country code. Each order calls placeSlot1 through placeSlot26 once in ascending order, and
 * placeIndexedSlot once for each element slots[0] to slots[59] in ascending index order. The
 * orders differ only in where the indexed calls fall among the numbered ones. A single flag read
 * from preferences is passed unchanged, with the same progress and activity, to all 86 calls.
 */
package app.resources;

import android.app.Activity;

/**
 * Abstract with only a static method, so it is used through the class name and cannot be
 * instantiated directly.
 */
public abstract class PlacementPlanner {
    /**
     * slots must hold at least 60 elements, because every branch reads slots[59]. A shorter array
     * throws ArrayIndexOutOfBoundsException partway through, after earlier calls have already run,
     * and elements past index 59 are ignored. placeIndexedSlot receives the element value, not its
     * index: with slots = {7, 3, ...}, the third call of every order is placeIndexedSlot(7, ...).
     */
    public static void applyPlacements(GameProgress progress, String countryCode, Activity activity, int[] slots) {
        // The flag is read once from a new PersistentPrefs built on the activity and defaults to
        // false when unset. Every call then sees this one value, so a change to the stored flag
        // during the run is not picked up until the next applyPlacements.
        boolean newLevelCompanies = PrefsHelper.getBooleanOrDefault(new PersistentPrefs(activity), StatKey.NEW_LEVEL_COMPANIES, false);
        // Matching is exact and case-sensitive, so "us" or " US" falls through to the default
        // order. The null check comes first so a null code reaches the default branch instead of
        // throwing.
        if (countryCode != null && countryCode.equals("US")) {
            // US order: indexed calls come after placeSlot2 and after placeSlot4. They then
            // alternate one-for-one with the numbered slots from placeSlot5 to placeSlot19, so
            // slots[2] to slots[16] each follow a single numbered call.
            PlacementSlots.placeSlot1(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot2(progress, activity, newLevelCompanies);
            // slots[0] is the third call in every branch, and all three orders agree up to the
            // sixth call, slots[1].
            PlacementSlots.placeIndexedSlot(slots[0], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot3(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot4(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[1], progress, activity, newLevelCompanies);
            // Here the US order departs from the others. slots[2] follows placeSlot5 directly,
            // while the FR, DE, UK and default orders run placeSlot6 first.
            PlacementSlots.placeSlot5(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[2], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot6(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[3], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot7(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[4], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot8(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[5], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot9(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[6], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot10(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[7], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot11(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[8], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot12(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[9], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot13(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[10], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot14(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[11], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot15(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[12], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot16(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[13], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot17(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[14], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot18(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[15], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot19(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[16], progress, activity, newLevelCompanies);
            // The alternation breaks here: placeSlot20, placeSlot21 and placeSlot22 run back to
            // back, and slots[17] is only the 40th call.
            PlacementSlots.placeSlot20(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot21(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot22(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[17], progress, activity, newLevelCompanies);
            // placeSlot23 to placeSlot25 also run together, before slots[18], the 44th call.
            PlacementSlots.placeSlot23(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot24(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot25(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[18], progress, activity, newLevelCompanies);
            // placeSlot26 is the 45th call and the last numbered slot in the US order; everything
            // after it is indexed.
            PlacementSlots.placeSlot26(progress, activity, newLevelCompanies);
            // The trailing run, slots[19] through slots[59], is 41 consecutive indexed calls,
            // ending the sequence at the 86th call.
            PlacementSlots.placeIndexedSlot(slots[19], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[20], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[21], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[22], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[23], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[24], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[25], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[26], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[27], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[28], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[29], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[30], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[31], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[32], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[33], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[34], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[35], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[36], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[37], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[38], progress, activity, newLevelCompanies);
            // Each index from 0 to 59 appears exactly once per branch, so no element is skipped or
            // read twice whichever order runs.
            PlacementSlots.placeIndexedSlot(slots[39], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[40], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[41], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[42], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[43], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[44], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[45], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[46], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[47], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[48], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[49], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[50], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[51], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[52], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[53], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[54], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[55], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[56], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[57], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[58], progress, activity, newLevelCompanies);
            // slots[59] is the highest index read and the final call. With a 59-element array, the
            // branch throws here after 85 calls have already run.
            PlacementSlots.placeIndexedSlot(slots[59], progress, activity, newLevelCompanies);
        } else if (countryCode != null && ArrayUtils.contains(new String[]{"FR", "DE", "UK"}, countryCode)) {
            // FR, DE, UK order: after slots[1], the numbered slots come either singly (7 through
            // 10) or in pairs (5 and 6, then 11 and 12 onward), and each group is followed by one
            // indexed call.
            PlacementSlots.placeSlot1(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot2(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[0], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot3(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot4(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[1], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot5(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot6(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[2], progress, activity, newLevelCompanies);
            // placeSlot7 to placeSlot10 each get their own indexed call, slots[3] to slots[6].
            // This is the one stretch of this order that alternates one-for-one.
            PlacementSlots.placeSlot7(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[3], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot8(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[4], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot9(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[5], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot10(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[6], progress, activity, newLevelCompanies);
            // From placeSlot11 on, pairs resume: slots[7] through slots[14] each follow two
            // numbered calls, eight pairs in all.
            PlacementSlots.placeSlot11(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot12(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[7], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot13(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot14(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[8], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot15(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot16(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[9], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot17(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot18(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[10], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot19(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot20(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[11], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot21(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot22(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[12], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot23(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot24(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[13], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot25(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot26(progress, activity, newLevelCompanies);
            // slots[14] is the 41st call, right after placeSlot26. At the same point the US order
            // has reached slots[19] and the default order slots[11].
            PlacementSlots.placeIndexedSlot(slots[14], progress, activity, newLevelCompanies);
            // The remaining 45 indexed calls, slots[15] to slots[59], run consecutively to the
            // end.
            PlacementSlots.placeIndexedSlot(slots[15], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[16], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[17], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[18], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[19], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[20], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[21], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[22], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[23], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[24], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[25], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[26], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[27], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[28], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[29], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[30], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[31], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[32], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[33], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[34], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[35], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[36], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[37], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[38], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[39], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[40], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[41], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[42], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[43], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[44], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[45], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[46], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[47], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[48], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[49], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[50], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[51], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[52], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[53], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[54], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[55], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[56], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[57], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[58], progress, activity, newLevelCompanies);
            // Same final call as the US order; at this point all 26 numbered and 60 indexed
            // placements have run for this country group.
            PlacementSlots.placeIndexedSlot(slots[59], progress, activity, newLevelCompanies);
        } else {
            // Default order, also used for a null countryCode or any unmatched code. Numbered
            // slots come in pairs from placeSlot5 to placeSlot20, each pair followed by one
            // indexed call, slots[2] to slots[9].
            PlacementSlots.placeSlot1(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot2(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[0], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot3(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot4(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[1], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot5(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot6(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[2], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot7(progress, activity, newLevelCompanies);
            // Running placeSlot8 directly after placeSlot7 is the first difference from the FR,
            // DE, UK order, which puts slots[3] between them.
            PlacementSlots.placeSlot8(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[3], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot9(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot10(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[4], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot11(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot12(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[5], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot13(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot14(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[6], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot15(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot16(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[7], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot17(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot18(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[8], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot19(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot20(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[9], progress, activity, newLevelCompanies);
            // Pairs give way to triples at the end: placeSlot21 to placeSlot23 precede slots[10],
            // and placeSlot24 to placeSlot26 precede slots[11], the 38th call.
            PlacementSlots.placeSlot21(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot22(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot23(progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[10], progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot24(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot25(progress, activity, newLevelCompanies);
            PlacementSlots.placeSlot26(progress, activity, newLevelCompanies);
            // After placeSlot26, 49 indexed calls run back to back, slots[11] to slots[59]. That
            // is the longest trailing run of the three orders; after placeSlot26 the US order has
            // 41 and the FR, DE, UK order 46.
            PlacementSlots.placeIndexedSlot(slots[11], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[12], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[13], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[14], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[15], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[16], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[17], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[18], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[19], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[20], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[21], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[22], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[23], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[24], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[25], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[26], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[27], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[28], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[29], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[30], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[31], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[32], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[33], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[34], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[35], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[36], progress, activity, newLevelCompanies);
            // The element read at each index does not depend on the country; only its timing
            // relative to the numbered slots changes.
            PlacementSlots.placeIndexedSlot(slots[37], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[38], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[39], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[40], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[41], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[42], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[43], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[44], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[45], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[46], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[47], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[48], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[49], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[50], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[51], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[52], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[53], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[54], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[55], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[56], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[57], progress, activity, newLevelCompanies);
            PlacementSlots.placeIndexedSlot(slots[58], progress, activity, newLevelCompanies);
            // Last call of the default order. Every branch has now made the same 86 calls, and the
            // method returns nothing, so all of its effect lies in the PlacementSlots calls.
            PlacementSlots.placeIndexedSlot(slots[59], progress, activity, newLevelCompanies);
        }

    }
}
