/*
 * Rx mapping function chosen by type. Type 0 applies the stored Function1 through
 * RxExtractorKt.mapItem, and any other type looks up templates for the incoming CharSequence on
 * the stored TemplateSearchFragment. The target must match the type that case casts to.
 */
package cn.garbevel.library.net.rxjava;

import cn.garbevel.lanvabex.album.template.ui.fragment.TemplateSearchFragment;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;

public final class MappingFunction implements Function {
    public final int type;
    public final Object target;

    public MappingFunction(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // c
    public final Object apply(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                return RxExtractorKt.mapItem((Function1) obj2, obj);
            default:
                return TemplateSearchFragment.getTemplatesByName((TemplateSearchFragment) obj2, (CharSequence) obj);
        }
    }
}
