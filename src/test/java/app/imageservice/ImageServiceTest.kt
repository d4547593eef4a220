/*
 * Tests ImageService in a container with its module, the recipe module and stubs for storage,
 * repository, translator and assets configuration. The configuration lists "stored", whose file is
 * written into a temporary folder before each test, and "remote", which only the fake repository
 * supplies. Tests check the order of lookup: bundled assets, then the folder, then a download,
 * with the placeholder as a fallback. They also check the thumbnail crop, and that the image
 * widget loads its picture through the service once a colour recipe is applied. Recorded downloads
 * show which names were fetched.
 */
package app.imageservice

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import app.assets.AssetsRepository
import app.assets.AssetsStorage
import app.di3.ModuleAssembly
import app.localization.Translator
import assetrecipe.AssetsConfigurationHolder
import binding.ComponentKind
import binding.ComponentRegistrar
import com.allevan.core.asset.recipe.Asset
import com.allevan.core.asset.recipe.AssetsConfiguration
import container.Container
import injection.Injection
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.widget.ImageWidgetFactory
import com.allevan.lorroren.widgets.initializer.ImageWidgetParameters
import com.allevan.lorroren.widgets.ui.imagewidget.ImageWidgetLayout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.withTimeout
import logging.LoggerProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.ModuleRegistry
import resolution.ComponentResolver
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageServiceTest {
    /**
     * TemporaryFolder gives each test a fresh folder, so stored and downloaded files do not carry
     * over between tests.
     */
    @get:Rule val dir = TemporaryFolder()

    private val downloads = mutableListOf<String>()
    /**
     * The thumbnail format of "remote" sets a point of (2, 3) and a size of (4, 5).
     */
    private val assets = AssetsConfiguration(
        assets = listOf(
            Asset("stored", ""),
            Asset("remote", "http://127.0.0.1/remote", formats = mapOf("thumbnail" to Asset.Format(Asset.Format.Point(2, 3), Asset.Format.Size(4, 5)))),
        ),
        imagePlaceholderName = "placeholder", project = "sample",
    )

    /**
     * Writes a blank PNG of the given size. Sizes differ (8 for stored, 10 for downloads, 96 for
     * bundled images), so a test can tell the source by bitmap width.
     */
    private fun png(file: File, width: Int, height: Int) = file.apply {
        outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Before
    fun registerTheImageService() {
        val storage = object : AssetsStorage {
            // Every configuration maps to the temporary folder, and the asset manager is the
            // application's bundled assets.
            override fun getDirectory(configuration: AssetsConfiguration) = dir.root
            override fun getAssetManager(): AssetManager = RuntimeEnvironment.getApplication().assets
            override fun cleanUp(set: Set<String>, configuration: AssetsConfiguration) {}
            override fun prepare() {}
        }
        // The download host: the repository hands back the file it fetched into the assets folder.
        val repository = object : AssetsRepository {
            override fun configure(configuration: AssetsConfiguration) {}
            // Records the asset name, then writes a 10 by 10 PNG under that name into the folder
            // and returns it, as a real download would leave the file there.
            override suspend fun download(asset: Asset, configuration: AssetsConfiguration): File {
                downloads += asset.name
                return png(File(dir.root, asset.name), 10, 10)
            }
            override fun observe(configuration: AssetsConfiguration) = Unit
            override fun getCachedAssets(configuration: AssetsConfiguration) = emptySet<Asset>()
        }
        val registry = ModuleRegistry()
        registry.add(ImageServiceModule())
        registry.add(app.recipe2.RecipeModule())
        registry.add(object : ModuleAssembly {
            override fun register(registrar: ComponentRegistrar) {
                registrar.bind(Context::class, ComponentKind.SINGLETON, Unit) { RuntimeEnvironment.getApplication() }
                registrar.bind(Json::class, ComponentKind.SINGLETON, Unit) { Json }
                registrar.bind(AssetsStorage::class, ComponentKind.SINGLETON, Unit) { storage }
                registrar.bind(AssetsRepository::class, ComponentKind.SINGLETON, Unit) { repository }
                registrar.bind(Translator::class, ComponentKind.SINGLETON, Unit) {
                    object : Translator {
                        override fun translate(str: String): String? = null
                        override fun translateOrKey(str: String) = str
                    }
                }
                registrar.bind(AssetsConfigurationHolder::class, ComponentKind.SINGLETON, Unit) {
                    // The configuration state is set when the holder is built, so the service sees
                    // both assets from the start.
                    AssetsConfigurationHolder().apply { state.value = assets }
                }
            }

            override fun resolve(resolver: ComponentResolver) {}
        })
        Injection.container = Container(LoggerProvider(), registry, RuntimeEnvironment.getApplication())
        registry.load(emptyList<ModuleAssembly>())
        // The stored file is written once the container is loaded and before any test reads it.
        png(File(dir.root, "stored"), 8, 8)
    }

    private fun image(name: String?, format: Asset.Format.FormatType? = null): BitmapDrawable = runBlocking {
        // Waits for the first non-null drawable from the image flow and fails after five seconds.
        withTimeout(5000) { Injection.scope().get<ImageService>().getImageFlow(name, false, format).filterNotNull().first() as BitmapDrawable }
    }

    @Test
    fun takesBundledThenStoredThenDownloadedImagesElseThePlaceholder() {
        val images = Injection.scope().get<ImageService>()
        // "logo" and "stored" count as cached. "remote" does not until it has been downloaded.
        assertTrue(images.isCached("logo"))
        assertTrue(images.isCached("stored"))
        assertFalse(images.isCached("remote"))

        assertEquals(96, image("logo").bitmap.width)
        assertEquals(8, image("stored").bitmap.width)
        // Neither bundled nor stored images caused a download.
        assertEquals(emptyList<String>(), downloads)
        assertEquals(10, image("remote").bitmap.width)
        // Exactly one download for "remote", after which it counts as cached.
        assertEquals(listOf("remote"), downloads)
        assertTrue(images.isCached("remote"))
        // A name the assets list lacks shows the bundled placeholder.
        assertEquals(96, image("nopic").bitmap.width)
        // The placeholder fallback does not try to download the missing name.
        assertEquals(listOf("remote"), downloads)
    }

    @Test
    fun cropsAThumbnailToTheAssetsRectangle() {
        val thumbnail = image("remote", Asset.Format.FormatType.THUMBNAIL).bitmap
        // The 10 by 10 download is cropped to the 4 by 5 rectangle of the thumbnail format.
        assertEquals(4 to 5, thumbnail.width to thumbnail.height)
    }

    class HostFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = FrameLayout(inflater.context)
    }

    @Test
    fun theImageWidgetShowsItsImageFromTheImageService() {
        // Writes a colour configuration into a "colors" folder, and the ColorRecipe resolved under
        // "recipe" applies it from there before the widget is laid out.
        val theme = File(dir.newFolder("colors"), "configuration.json")
        theme.writeText("""{"theme": {"defaultColors": {"statusBar": {"lightStyle": "DARK_CONTENT", "darkStyle": "LIGHT_CONTENT"}, "background": {"light": "#FFF3E0FF"}}}}""")
        val colors = Injection.scope().get(app.recipe2.ColorRecipe::class, "recipe", injection.ParametersHolder()).value as app.recipe2.ColorRecipe
        runBlocking { colors.apply(theme.parentFile) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val factory = ImageWidgetFactory()
        // The widget params, decoded from JSON, name the "stored" image and give the analytics
        // item name.
        val params = factory.decode(Json.parseToJsonElement("""{"imageName": "stored", "analytics": {"itemName": "Stored"}}""")) as ImageWidgetParameters
        val widget = factory.createLayout(activity) as ImageWidgetLayout
        widget.bindWidget(params, "Sample", fragment)
        val view = widget.binding.imageView
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to five seconds, draining the main looper each time, until the
        // image view has a drawable.
        while (view.drawable == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A width of 8 shows the picture came from the stored file. The analytics label comes from
        // the itemName in the params.
        assertEquals(8, (view.drawable as BitmapDrawable).bitmap.width)
        assertEquals("Stored", widget.getAnalyticsLabel(params))
    }
}
