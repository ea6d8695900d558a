/*
 * Callback that hands one template entry, of type TemplateAllBean.Tpl, to its implementer.
 */
package cn.garbevel.lanvabex.album.common.interfaces;

import cn.garbevel.lanvabex.album.common.bean.TemplateAllBean;

public interface TemplateTplInterface {
    void tplResult(TemplateAllBean.Tpl tpl);
}
