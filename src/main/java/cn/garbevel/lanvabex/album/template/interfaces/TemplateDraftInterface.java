/*
 * Declares one callback for saving a template draft, automatically or manually.
 */
package cn.garbevel.lanvabex.album.template.interfaces;

public interface TemplateDraftInterface {
    void saveTemplateDraft(boolean isAuto);
}
