package app.callback;

import album.presenter.AlbumDraftPresenter;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.template.bean.TemplateAllBean;
import template.TemplateDataManager;

/**
 * The album page's template, once fetched, goes back to the presenter with the draft it was fetched
 * for (kind 1, the only one its caller uses).
 */
public final class CommentFavorCallback implements TemplateDataManager.TemplateItemCallback {
    private final int kind;
    private final AlbumDraftPresenter presenter;
    private final FetchDraftData.DraftData draft;

    public CommentFavorCallback(int kind, AlbumDraftPresenter presenter, FetchDraftData.DraftData draft) {
        this.kind = kind;
        this.presenter = presenter;
        this.draft = draft;
    }

    @Override
    public void onTemplate(TemplateAllBean.Tpl tpl) {
        AlbumDraftPresenter.commentFavorResp(presenter, draft, tpl);
    }
}
