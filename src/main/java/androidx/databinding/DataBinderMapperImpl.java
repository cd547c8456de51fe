package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by name, as the data binding compiler writes it for the app
 * module: it merges the app's mapper and, through its collectDependencies, the libraries' mappers.
 * The app's mapper is added by its package: MergedDataBinderMapper loads
 * com.bravavio.ac18pro.DataBinderMapperImpl when a lookup first misses.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.bravavio.ac18pro");
    }
}
