package androidx.databinding;

/**
 * Loaded by DataBindingUtil; hands every layout lookup to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so only code in androidx.databinding can create this mapper.
     */
    DataBinderMapperImpl() {
        addMapper(new app.DataBinderMapperImpl());
    }
}
