package androidx.databinding;

/**
 * The app's data binding mapper: the runtime's entry point, which hands on to the mapper of the
 * app module.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Registers the app module's mapper, so every layout lookup in the merged mapper is passed on
    // to it.
    addMapper(new com.dratelin.DataBinderMapperImpl());
  }
}
