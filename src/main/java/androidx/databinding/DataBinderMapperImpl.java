package androidx.databinding;

/**
 * The app-level merged mapper that DataBindingUtil instantiates by name, as the data-binding
 * compiler writes it for an app.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.garviza.video.plugin.DataBinderMapperImpl());
    }
}
