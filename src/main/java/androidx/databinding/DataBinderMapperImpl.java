package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads under this name: it looks layouts up in the
 * app's mapper, com.valviren.DataBinderMapperImpl (loaded by name on the first lookup), and through
 * it in the mappers of the modules that the app's mapper collects.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.valviren");
    }
}
