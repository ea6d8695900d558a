/*
 * Reports whether saving a draft's title and story succeeded.
 */
package cn.garbevel.lanvabex.album.interfaces;

public interface DraftTitleStoryInterface {
    void saveTitleStoryDraft(boolean success);
}
