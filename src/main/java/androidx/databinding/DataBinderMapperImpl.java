package androidx.databinding;

/**
 * DataBindingUtil loads this class by name. The data-binding compiler normally generates it; here
 * it registers the library's base-adapters mapper and the app's hand-written mapper
 * solmenia.app.tvremote.DataBinderMapperImpl. The app's mapper is added by package name:
 * MergedDataBinderMapper loads "<package>.DataBinderMapperImpl" the first time a layout is not
 * found among the mappers already added.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        addMapper("solmenia.app.tvremote");
    }
}
