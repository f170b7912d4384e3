package androidx.databinding;

/** What AGP generates in the app: DataBindingUtil instantiates this class by name. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.qr.trace.DataBinderMapperImpl());
    }
}
