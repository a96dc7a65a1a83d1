/*
 * Builds the ObjectBox store for ImagesScreenSaver records by hand. It describes that entity's
 * model in code, serializes the model, and opens the store in an objectbox folder under the app's
 * files directory. createBoxStore must run first, and getImagesBox takes the store it returns to
 * hand out the box for reading and writing ImagesScreenSaver objects. Each entity and property ID
 * is paired with a fixed long UID that goes into the serialized model.
 */
package app.wallpaper.util

import android.content.Context
import app.screensaver.meta.ImagesScreenSaverInfo
import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.BoxStoreBuilder
import io.objectbox.ModelBuilder
import io.objectbox.model.PropertyFlags
import io.objectbox.model.PropertyType
import java.io.File

class ObjectBoxProvider {

    fun createBoxStore(context: Context): BoxStore{
        // Model of the ImagesScreenSaver entity
        val modelBuilder = ModelBuilder()
        // The last entity, index and relation IDs record the highest IDs in use; with one entity,
        // no indexes and no relations they are 1, 0 and 0.
        modelBuilder.lastEntityId(1, 4953904227175983182L)
        modelBuilder.lastIndexId(0, 0L)
        modelBuilder.lastRelationId(0, 0L)
        val entityBuilder = modelBuilder.entity("ImagesScreenSaver")
        entityBuilder.id(1, 4953904227175983182L)
        // The last property ID is 6 because slidingTime has the highest property ID, and this line
        // repeats slidingTime's UID.
        entityBuilder.lastPropertyId(6, 6794608073533492989L)
        val idProperty = entityBuilder.property("id", PropertyType.Long.toInt())
        idProperty.id(1, 9132035827441626819L)
        // ID alone: the native library refuses the ID property together with NOT_NULL.
        idProperty.flags(PropertyFlags.ID)
        // Property IDs do not follow declaration order: name is 5 and imagesPaths is 2.
        entityBuilder.property("name", PropertyType.String.toInt()).id(5, 6854329638440144009L)
        entityBuilder.property("imagesPaths", PropertyType.String.toInt()).id(2, 365865952848315497L)
        val previewProperty = entityBuilder.property("isPreview", PropertyType.Bool.toInt())
        previewProperty.id(3, 2664270937363143162L)
        // The two booleans and the int are NOT_NULL, while name and imagesPaths carry no flags and
        // so may hold null.
        previewProperty.flags(PropertyFlags.NOT_NULL)
        val defaultProperty = entityBuilder.property("isDefaultScreenSaver", PropertyType.Bool.toInt())
        defaultProperty.id(4, 2268517487227403811L)
        defaultProperty.flags(PropertyFlags.NOT_NULL)
        val slidingTimeProperty = entityBuilder.property("slidingTime", PropertyType.Int.toInt())
        slidingTimeProperty.id(6, 6794608073533492989L)
        slidingTimeProperty.flags(PropertyFlags.NOT_NULL)
        entityBuilder.entityDone()

        // Serialize the model
        val modelBytes = modelBuilder.build()

        // Configure the store for the Android context
        val builder = BoxStoreBuilder(modelBytes)
        // Registers the entity info for the model's only entity, so the store can map
        // ImagesScreenSaver objects to it.
        builder.entity(ImagesScreenSaverInfo.__INSTANCE)
        val applicationContext: Any?
        try {
            // Only a check that the context is a valid Android context; off Android the store
            // has no use for it.
            applicationContext = context.javaClass.getMethod("getApplicationContext").invoke(context)
        } catch (e: Exception) {
            // Any failure, whether a missing method or an exception thrown inside it, is wrapped
            // with its cause.
            throw RuntimeException("context must be a valid Android Context", e)
        }
        var filesDir: File?
        try {
            // getFilesDir is called through reflection, so a missing method ends in the
            // RuntimeException below.
            val method = context.javaClass.getMethod("getFilesDir")
            filesDir = method.invoke(context) as File?
            if (filesDir == null) {
                // A null first result gets exactly one more call; a second null reaches the
                // IllegalStateException below.
                System.err.println("getFilesDir() returned null - retrying once...")
                filesDir = method.invoke(context) as File?
            }
        } catch (e: Exception) {
            throw RuntimeException("Could not init with given Android context (must be sub class of android.content.Context)", e)
        }
        if (filesDir == null) {
            throw IllegalStateException("Android files dir is null")
        }
        if (!filesDir.exists()) {
            throw IllegalStateException("Android files dir does not exist")
        }
        val baseDir = File(filesDir, "objectbox")
        if (!baseDir.exists()) {
            // mkdir's return value is ignored, and the folder's existence is checked again
            // instead.
            baseDir.mkdir()
            if (!baseDir.exists()) {
                throw RuntimeException("Could not init Android base dir at " + baseDir.absolutePath)
            }
        }
        // A plain file with this name passes the exists check but is rejected here.
        if (!baseDir.isDirectory) {
            throw RuntimeException("Android base dir is not a dir: " + baseDir.absolutePath)
        }
        // With no explicit directory, build() puts the store at baseDir/objectbox.
        builder.baseDirectory(baseDir)
        return builder.build()
    }

    /**
     * Takes the store from createBoxStore, where ImagesScreenSaver is the only registered entity.
     */
    fun getImagesBox(boxStore: BoxStore): Box<ImagesScreenSaver>{
        return boxStore.boxFor(ImagesScreenSaver::class.java)
    }
}
