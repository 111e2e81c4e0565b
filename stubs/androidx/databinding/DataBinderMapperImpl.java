// Stand-in for androidx.databinding.DataBinderMapperImpl, which a Gradle build generates to hand
// on to the app's mapper: here it merges nl.cyrevel.android.anwbwaterkaarten.DataBinderMapperImpl
// (and, through collectDependencies, the mappers of its dependencies).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new nl.cyrevel.android.anwbwaterkaarten.DataBinderMapperImpl());
    }
}
