package app.wallpaper.util

import android.content.Context
import app.screensaver.meta.CommonUtils
import app.screensaver.meta.ImagesScreenSaverInfo
import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.BoxStoreBuilder
import io.objectbox.ModelBuilder
import io.objectbox.model.Model
import io.objectbox.model.ModelEntity
import java.io.File

class ObjectBoxProvider {

    fun createBoxStore(context: Context): BoxStore{
        // Model of the ImagesScreenSaver entity
        val modelBuilder = ModelBuilder()
        // Highest ids in use; zero index and relation ids mean none exist yet.
        modelBuilder.lastEntityId = 1
        modelBuilder.lastEntityUid = 4953904227175983182L
        modelBuilder.lastIndexId = 0
        modelBuilder.lastIndexUid = 0L
        modelBuilder.lastRelationId = 0
        modelBuilder.lastRelationUid = 0L
        val entityBuilder = modelBuilder.EntityBuilder("ImagesScreenSaver")
        entityBuilder.checkNotFinished()
        entityBuilder.id = 1
        entityBuilder.uid = 4953904227175983182L
        entityBuilder.checkNotFinished()
        // Matches slidingTime (id 6, same uid), the highest property id.
        entityBuilder.lastPropertyId = 6
        entityBuilder.lastPropertyUid = 6794608073533492989L
        val idProperty = entityBuilder.property("id", 6)
        idProperty.id(1, 9132035827441626819L)
        idProperty.checkNotFinished()
        idProperty.flags = 5
        // Property ids, not declaration order, identify columns, so existing id and uid pairs must
        // not change.
        entityBuilder.property("name", 9).id(5, 6854329638440144009L)
        entityBuilder.property("imagesPaths", 9).id(2, 365865952848315497L)
        val previewProperty = entityBuilder.property("isPreview", 1)
        previewProperty.id(3, 2664270937363143162L)
        previewProperty.checkNotFinished()
        previewProperty.flags = 4
        val defaultProperty = entityBuilder.property("isDefaultScreenSaver", 1)
        defaultProperty.id(4, 2268517487227403811L)
        defaultProperty.checkNotFinished()
        defaultProperty.flags = 4
        val slidingTimeProperty = entityBuilder.property("slidingTime", 5)
        slidingTimeProperty.id(6, 6794608073533492989L)
        slidingTimeProperty.checkNotFinished()
        slidingTimeProperty.flags = 4
        entityBuilder.checkNotFinished()
        entityBuilder.checkFinishProperty()
        entityBuilder.finished = true

        // Serialize the entity
        val fbb = modelBuilder.fbb
        // FlatBuffers forbids building strings or vectors inside an open table, so these come
        // before startModelEntity.
        val entityNameOffset = fbb.createString(entityBuilder.name)
        val propertiesOffset = modelBuilder.createVector(entityBuilder.propertyOffsets)
        // There are no relations, so the offset stays 0 and addRelations is skipped.
        val relationsOffset = if (entityBuilder.relationOffsets.isEmpty()) {
            0
        } else {
            modelBuilder.createVector(entityBuilder.relationOffsets)
        }
        ModelEntity.startModelEntity(fbb)
        ModelEntity.addName(fbb, entityNameOffset)
        ModelEntity.addProperties(fbb, propertiesOffset)
        if (relationsOffset != 0) {
            ModelEntity.addRelations(fbb, relationsOffset)
        }
        val entityId = entityBuilder.id
        // id and uid are set above, so the id is always written.
        if (entityId != null && entityBuilder.uid != null) {
            val idOffset = CommonUtils.createIdUid(fbb, entityId, entityBuilder.uid)
            ModelEntity.addId(fbb, idOffset)
        }
        val lastPropertyId = entityBuilder.lastPropertyId
        if (lastPropertyId != null) {
            val idOffset = CommonUtils.createIdUid(fbb, lastPropertyId, entityBuilder.lastPropertyUid)
            ModelEntity.addLastPropertyId(fbb, idOffset)
        }
        val entityFlags = entityBuilder.flags
        if (entityFlags != null) {
            ModelEntity.addFlags(fbb, entityFlags.toLong())
        }
        // Collected for the model's entities vector below.
        modelBuilder.entityOffsets.add(ModelEntity.endModelEntity(fbb))

        // Serialize the model
        val modelNameOffset = fbb.createString("default")
        val entitiesOffset = modelBuilder.createVector(modelBuilder.entityOffsets)
        Model.startModel(fbb)
        Model.addName(fbb, modelNameOffset)
        Model.addModelVersion(fbb, 2L)
        Model.addVersion(fbb, 1L)
        Model.addEntities(fbb, entitiesOffset)
        val lastEntityId = modelBuilder.lastEntityId
        if (lastEntityId != null) {
            val idOffset = CommonUtils.createIdUid(fbb, lastEntityId, modelBuilder.lastEntityUid)
            Model.addLastEntityId(fbb, idOffset)
        }
        val lastIndexId = modelBuilder.lastIndexId
        if (lastIndexId != null) {
            val idOffset = CommonUtils.createIdUid(fbb, lastIndexId, modelBuilder.lastIndexUid)
            Model.addLastIndexId(fbb, idOffset)
        }
        val lastRelationId = modelBuilder.lastRelationId
        if (lastRelationId != null) {
            val idOffset = CommonUtils.createIdUid(fbb, lastRelationId, modelBuilder.lastRelationUid)
            Model.addLastRelationId(fbb, idOffset)
        }
        val modelOffset = Model.endModel(fbb)
        // Equivalent to FlatBufferBuilder.finish(): align, write the root offset, mark finished.
        fbb.prep(fbb.minalign, 4)
        fbb.addOffset(modelOffset)
        fbb.bb.position(fbb.space)
        fbb.finished = true
        val start = fbb.space
        // Data fills the buffer from the end, e.g. capacity 1024 with space 800 gives 224 bytes.
        val length = fbb.bb.capacity() - fbb.space
        // finished is set just above, so this never throws.
        if (!fbb.finished) {
            throw AssertionError("FlatBuffers: you can only access the serialized buffer after it has been finished by FlatBufferBuilder.finish().")
        }
        val modelBytes = ByteArray(length)
        fbb.bb.position(start)
        fbb.bb.get(modelBytes)

        // Configure the store for the Android context
        val builder = BoxStoreBuilder(modelBytes)
        builder.entityInfoList.add(ImagesScreenSaverInfo.INSTANCE)
        val applicationContext: Any?
        try {
            // The application context is stored so the store does not retain a short-lived
            // Activity context.
            applicationContext = context.javaClass.getMethod("getApplicationContext").invoke(context)
        } catch (e: Exception) {
            throw RuntimeException("context must be a valid Android Context", e)
        }
        builder.context = applicationContext
        var filesDir: File?
        try {
            val method = context.javaClass.getMethod("getFilesDir")
            filesDir = method.invoke(context) as File?
            if (filesDir == null) {
                // A null result is retried once; a second null fails below.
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
            // The mkdir result is ignored; existence is checked again, so a directory created
            // concurrently still passes.
            baseDir.mkdir()
            if (!baseDir.exists()) {
                throw RuntimeException("Could not init Android base dir at " + baseDir.absolutePath)
            }
        }
        if (!baseDir.isDirectory) {
            throw RuntimeException("Android base dir is not a dir: " + baseDir.absolutePath)
        }
        builder.baseDirectory = baseDir
        // With no explicit directory, the store lives at baseDir/dbName(name).
        if (builder.directory == null) {
            builder.name = BoxStoreBuilder.dbName(builder.name)
            val baseDirectory = builder.baseDirectory
            val dbName = BoxStoreBuilder.dbName(builder.name)
            builder.directory = if (baseDirectory != null) File(baseDirectory, dbName) else File(dbName)
        }
        // Each call builds a new store over the same directory.
        return BoxStore(builder)
    }

    fun getImagesBox(boxStore: BoxStore): Box<ImagesScreenSaver>{
        return boxStore.boxFor(ImagesScreenSaver::class.java)
    }
}
