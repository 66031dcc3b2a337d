package androidx.databinding;

/** The data-binding processor's merged mapper: the app's layouts. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dallanex.dallanexPresence.DataBinderMapperImpl());
  }
}
