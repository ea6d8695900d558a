package app.draft.dao;

import io.reactivex.functions.Predicate;

/**
 * The filter of DraftDataDao.toDraftPhotoSingle: keeps the local ids of media that were added to a
 * draft (generated ids start at 1).
 */
final class FilterPredicate implements Predicate<Integer> {
    @Override
    public boolean test(Integer localId) {
        return localId != null && localId > 0;
    }
}
