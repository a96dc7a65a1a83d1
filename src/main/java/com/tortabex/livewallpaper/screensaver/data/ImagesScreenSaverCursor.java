/*
 * Writes ImagesScreenSaver entities through ObjectBox. The nested factory builds one cursor for
 * each transaction and cursor handle. put then flattens the entity's fields into a single collect
 * call, keyed by property ids taken from ImagesScreenSaverInfo.
 */
package com.tortabex.livewallpaper.screensaver.data;

import app.screensaver.meta.ImagesScreenSaverInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class ImagesScreenSaverCursor extends Cursor<ImagesScreenSaver> {
    public static final class ImagesScreenSaverCursorFactory implements CursorFactory<ImagesScreenSaver> {
        public Cursor<ImagesScreenSaver> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ImagesScreenSaverCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * These ids are read once when the class loads. put passes id 0 with a null or zero value for
     * every slot it does not fill, including a null name or a null path list.
     */
    public static final int __ID_NAME = ImagesScreenSaverInfo.name.id;
    public static final int __ID_PATHS = ImagesScreenSaverInfo.imagesPaths.id;
    public static final int __ID_PREVIEW = ImagesScreenSaverInfo.isPreview.id;
    public static final int __ID_DEFAULT = ImagesScreenSaverInfo.isDefaultScreenSaver.id;
    public static final int __ID_SLIDING_TIME = ImagesScreenSaverInfo.slidingTime.id;

    public final StringsConverter imagesPathsConverter = new StringsConverter();

    public ImagesScreenSaverCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ImagesScreenSaverInfo.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ImagesScreenSaver entity) {
        return ImagesScreenSaverInfo.idGetter.getId(entity);
    }

    @Override
    public final long put(ImagesScreenSaver entity) {
        String name = entity.getName();
        int __id1 = name != null ? __ID_NAME : 0;
        List<String> paths = entity.getImagesPaths();
	        		    		
        int __id2 = paths != null ? __ID_PATHS : 0;
        // The path list is stored as one string produced by StringsConverter. A null list skips
        // conversion and keeps id 0.
        String __converted2 =
        		__id2 != 0 ? imagesPathsConverter.convertToDatabaseValue(paths) : null;
        
        // Booleans are written as 1 or 0 into integer slots; the sliding time goes into its own
        // numeric slot.
        long id = collect313311(cursor, entity.getId(), 3, __id1, name,
                __id2, __converted2, 0, null, 0, null, __ID_SLIDING_TIME, entity.getSlidingTime(),
                __ID_PREVIEW, entity.isPreview() ? 1 : 0, __ID_DEFAULT,
                entity.isDefaultScreenSaver() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0.0F,
                0, 0.0);
        // The returned id is written back, so the caller's entity object now holds its stored id.
        entity.setId(id);
        return id;
    }
}
