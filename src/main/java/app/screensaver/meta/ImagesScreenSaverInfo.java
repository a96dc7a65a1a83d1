/*
 * Supplies ObjectBox with the descriptors it needs to store ImagesScreenSaver objects, all held in
 * static fields. Static fields initialize top to bottom. __INSTANCE is therefore created before
 * the Property fields that point back to it, and __ALL_PROPERTIES after them so it holds no nulls.
 */
package app.screensaver.meta;

import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver;
import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaverCursor;
import com.tortabex.livewallpaper.screensaver.data.StringsConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

/**
 * Metadata for the ImagesScreenSaver entity: its class, property descriptors, cursor factory and
 * id getter, each handed out through the EntityInfo getters.
 */
public final class ImagesScreenSaverInfo implements EntityInfo<ImagesScreenSaver> {

    public static final Class<ImagesScreenSaver> entityClass = ImagesScreenSaver.class;

    public static final CursorFactory<ImagesScreenSaver> cursorFactory = new ImagesScreenSaverCursor.ImagesScreenSaverCursorFactory();

    public static final ImagesScreenSaverIdGetter idGetter = new ImagesScreenSaverIdGetter();

    public final static ImagesScreenSaverInfo __INSTANCE = new ImagesScreenSaverInfo();

    /**
     * The arguments are the owning info, the ordinal, and the property id. The ordinal matches the
     * position in __ALL_PROPERTIES, but the property id need not: name has ordinal 1 but id 5. The
     * true flag marks id as the id property.
     */
    public final static Property<ImagesScreenSaver> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<ImagesScreenSaver> name = new Property<>(__INSTANCE, 1, 5, String.class, "name");

    /**
     * Stored as a String and converted through StringsConverter to a List on the entity.
     */
    public final static Property<ImagesScreenSaver> imagesPaths = new Property<>(__INSTANCE, 2, 2, String.class, "imagesPaths", false, "imagesPaths", StringsConverter.class, List.class);

    public final static Property<ImagesScreenSaver> isPreview = new Property<>(__INSTANCE, 3, 3, boolean.class, "isPreview");

    public final static Property<ImagesScreenSaver> isDefaultScreenSaver = new Property<>(__INSTANCE, 4, 4, boolean.class, "isDefaultScreenSaver");

    public final static Property<ImagesScreenSaver> slidingTime = new Property<>(__INSTANCE, 5, 6, int.class, "slidingTime");

    public final static Property<ImagesScreenSaver>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            imagesPaths,
            isPreview,
            isDefaultScreenSaver,
            slidingTime
    };

    @Override
    public String getEntityName() {
        return "ImagesScreenSaver";
    }

    @Override
    public String getDbName() {
        return "ImagesScreenSaver";
    }

    @Override
    public Property<ImagesScreenSaver> getIdProperty() {
        return id;
    }

    @Override
    public Class<ImagesScreenSaver> getEntityClass() {
        return entityClass;
    }

    @Override
    public Property<ImagesScreenSaver>[] getAllProperties() {
        // Returns the shared array itself, so a caller that writes into it changes it for every
        // caller.
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<ImagesScreenSaver> getIdGetter() {
        return idGetter;
    }

    @Override
    public CursorFactory<ImagesScreenSaver> getCursorFactory() {
        return cursorFactory;
    }

    @Override
    public int getEntityId() {
        return 1;
    }

    public static final class ImagesScreenSaverIdGetter implements IdGetter<ImagesScreenSaver> {
        @Override
        public long getId(ImagesScreenSaver object) {
            // A null object throws NullPointerException when getId is called on it.
            return object.getId();
        }
    }

}
