package app.assets

import app.jalveria.HttpRequest
import com.allevan.core.asset.recipe.Asset
import com.allevan.core.asset.recipe.AssetsConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import java.io.File

/** Gives the file of [asset], downloading it first when it is not stored yet (e.g. an on-demand asset). */
class DownloadAssetLambda(
    private val asset: Asset,
    private val repository: DefaultAssetsRepository,
    private val configuration: AssetsConfiguration,
) : suspend (CoroutineScope) -> File {
    override suspend fun invoke(scope: CoroutineScope): File {
        val directory = repository.storage.getDirectory(configuration)
        return File(directory, asset.name).takeIf { it.exists() } ?: downloadAsset(repository, asset, directory)
    }
}

/** Downloads each of [assets] into [directory]; a failure is logged and the other downloads go on. */
class DownloadMissingAssetsLambda(
    private val assets: Set<Asset>,
    private val repository: DefaultAssetsRepository,
    private val directory: File,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        assets.forEach { asset ->
            try {
                downloadAsset(repository, asset, directory)
            } catch (e: Exception) {
                DefaultAssetsRepository.logDownloadError(repository, e)
            }
        }
    }
}

/** Downloads [asset] from its url and stores it in [directory] under its name. */
internal suspend fun downloadAsset(repository: DefaultAssetsRepository, asset: Asset, directory: File): File {
    val partial = File(directory, ".download").apply { mkdirs() }
    val downloaded = repository.httpClient.download(HttpRequest.Builder().url(asset.url).build(), partial, null).first()
    val target = File(directory, asset.name)
    if (!downloaded.renameTo(target)) throw java.io.IOException("Couldn't store asset ${asset.name}")
    return target
}
