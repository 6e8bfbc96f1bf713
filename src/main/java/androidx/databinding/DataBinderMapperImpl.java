package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name, as the data-binding compiler writes it: it merges
 * the app's mapper, which lists the mappers of the libraries in its collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.gardabex.selfservice.DataBinderMapperImpl());
  }
}
