package androidx.databinding;

/**
 * The app's binding mapper, which DataBindingUtil creates: the mappers of the app, live and
 * wallet modules, with the ones they depend on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new cn.garbevel.lanvabex.DataBinderMapperImpl());
        addMapper(new cn.garbevel.live.DataBinderMapperImpl());
        addMapper(new cn.lanvabex.lib.wallet.DataBinderMapperImpl());
    }
}
