package app.screensaver.meta;

import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver;
import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaverCursor;
import com.tortabex.livewallpaper.screensaver.data.StringsConverter;

import e.b.c_2;
import e.b.f_2;

import java.util.List;

/**
 * Metadata for the ImagesScreenSaver entity: its class, property descriptors, cursor factory and
 * id getter, each handed out through the overridden single-letter methods.
 */
public final class ImagesScreenSaverInfo implements c_2<ImagesScreenSaver> {

    public static final Class<ImagesScreenSaver> entityClass = ImagesScreenSaver.class;

    public static final e.b.a.a_2<ImagesScreenSaver> cursorFactory = new ImagesScreenSaverCursor.ImagesScreenSaverCursorFactory();

    public static final ImagesScreenSaverIdGetter idGetter = new ImagesScreenSaverIdGetter();

    /**
     * Must stay above the property fields. Static initializers run in source order, so any field
     * declared earlier would receive null here.
     */
    public final static ImagesScreenSaverInfo __INSTANCE = new ImagesScreenSaverInfo();

    /**
     * The second argument of each property equals its index in __ALL_PROPERTIES (0 to 5). Keep the
     * two in step when adding or reordering properties.
     */
    public final static f_2<ImagesScreenSaver> id = new f_2<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static f_2<ImagesScreenSaver> name = new f_2<>(__INSTANCE, 1, 5, String.class, "name");

    public final static f_2<ImagesScreenSaver> imagesPaths = new f_2<>(__INSTANCE, 2, 2, String.class, "imagesPaths", false, "imagesPaths", StringsConverter.class, List.class);

    public final static f_2<ImagesScreenSaver> isPreview = new f_2<>(__INSTANCE, 3, 3, boolean.class, "isPreview");

    public final static f_2<ImagesScreenSaver> isDefaultScreenSaver = new f_2<>(__INSTANCE, 4, 4, boolean.class, "isDefaultScreenSaver");

    public final static f_2<ImagesScreenSaver> slidingTime = new f_2<>(__INSTANCE, 5, 6, int.class, "slidingTime");

    /**
     * The order must match the second constructor argument of each property.
     */
    public final static f_2<ImagesScreenSaver>[] __ALL_PROPERTIES = new f_2[]{
            id,
            name,
            imagesPaths,
            isPreview,
            isDefaultScreenSaver,
            slidingTime
    };

    @Override
    public Class<ImagesScreenSaver> c() {
        return entityClass;
    }

    @Override
    public f_2<ImagesScreenSaver>[] a() {
        return __ALL_PROPERTIES;
    }

    @Override
    public e.b.a.b_2<ImagesScreenSaver> e() {
        return idGetter;
    }

    @Override
    public e.b.a.a_2<ImagesScreenSaver> b() {
        return cursorFactory;
    }

    @Override
    public int d() {
        return 1;
    }

    /**
     * Reads the id through getId(). A null entity raises NullPointerException.
     */
    public static final class ImagesScreenSaverIdGetter implements e.b.a.b_2<ImagesScreenSaver> {
        @Override
        public long a(ImagesScreenSaver object) {
            return object.getId();
        }
    }

}
