/*
 * Handles Firebase Cloud Messaging callbacks. When a message carries a notification payload, it
 * posts a system notification whose tap opens MainActivity, with an optional Route passed as JSON
 * extras. A refreshed token is registered in the background, and remote state is then repopulated
 * from telephony and build config. Send errors are only logged.
 */
package com.allevan.app.notification.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Bundle
import android.telephony.TelephonyManager
import androidx.core.app.NotificationCompat
import config.AppConfig
import buildconfig.BuildConfigProvider
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.allevan.app.MainActivity
import com.allevan.lorroren.navigation.route.Route
import com.allevan.newyorkcomiccon.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import logging.error
import logging.info
import logging.warn
import app.notification.manager.NotificationManager as TokenRepository
import di.inject
import di.logger
import app.remotestate.RemoteStateListener
import app.remotestate2.AppRemoteStateEntry

class NotificationMessagingService : FirebaseMessagingService() {

	private val buildConfigProviderLazy = inject<BuildConfigProvider>()
	private val routeResolverLazy = inject<AppConfig>()
	private val scopeLazy = inject<CoroutineScope>("singleThreadScope")
	private val routeJsonLazy = inject<Json>()

	override fun onMessageReceived(message: RemoteMessage) {
		logger.info("Notification Message received")

		// Data-only messages, with no notification payload, produce no notification.
		message.notification?.let {
			val notificationTitle = message.notification?.title
			val notificationBody = message.notification?.body
			// The "onTap" value is first decoded as a JSON Route. If decoding throws or yields
			// null, the raw string is passed to AppConfig.resolve. With no "onTap" key, the route
			// is null.
			val route: Route? = message.data["onTap"]
				?.let { uri ->
					try {
						routeJsonLazy.value.decodeFromString(Route.serializer(), uri)
					} catch (e: Throwable) {
						logger.warn("Couldn't resolve route", e)
						null
					} ?: routeResolverLazy.value.resolve(uri, null)
				}

			val channelId = getString(R.string.default_notification_channel_id)
			val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
			val notificationBuilder = NotificationCompat.Builder(this, channelId)
				.setSmallIcon(R.drawable.ic_notif)
				.setContentTitle(notificationTitle)
				.setContentText(notificationBody)
				.setAutoCancel(true)
				.setSound(defaultSoundUri)

			val notificationManager =
				applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

			// The extras hold "onTap" only when a route was resolved. The route is re-encoded as
			// JSON, so MainActivity receives a JSON Route whether the message held JSON or a
			// string that resolve handled.
			val extras = Bundle().also {
				if (route != null) {
					val json = inject<Json>().value
					it.putString("onTap", json.encodeToString<Route>(route))
				}
			}
			val intent = Intent(this, MainActivity::class.java).apply {
				action = Intent.ACTION_MAIN
				putExtras(extras)
			}
			// Request code 0 with FLAG_UPDATE_CURRENT means each notification reuses the same
			// PendingIntent, so its extras replace the previous ones.
			val pendingIntent =
				PendingIntent.getActivity(
					this, 0 /* Request code */, intent,
					PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
				)
			notificationBuilder.setContentIntent(pendingIntent)

			// Notification ID 0 is fixed, so a new message replaces the shown notification instead
			// of adding another.
			notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
		}
	}

	override fun onNewToken(newToken: String) {
		logger.info("Refreshed Firebase FCM token: $newToken")

		val tokenRepository = inject<TokenRepository>().value
		// Registration is launched without being awaited, so the remote-state population below can
		// run before it finishes.
		scopeLazy.value.launch {
			tokenRepository.register(newToken)
		}

		val manager = applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
		val listener = inject<RemoteStateListener>().value
		// The remote state is built from TelephonyManager and the build config, then pushed to the
		// injected listener.
		AppRemoteStateEntry(manager, buildConfigProviderLazy.value).populateRemoteState(listener)
	}

	override fun onSendError(message: String, exception: java.lang.Exception) {
		logger.error("Error " + message + " happened: " + exception, exception)
	}

	companion object
}
