// Stand-in for androidx.databinding.DataBinderMapperImpl, which a Gradle build generates to hand
// on to the app's mapper: here it merges nl.cyrevel.android.anwbwaterkaarten.DataBinderMapperImpl
// (and, through collectDependencies, the mappers of its dependencies). The app's mapper is loaded
// by name, so this compiles while that class is still left out of the build.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    static final String APP_MAPPER = "nl.cyrevel.android.anwbwaterkaarten.DataBinderMapperImpl";

    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No data binding mapper " + APP_MAPPER, e);
        }
    }
}
