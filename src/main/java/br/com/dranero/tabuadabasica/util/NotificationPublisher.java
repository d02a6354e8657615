/*
 * Turns the daily alarm broadcast into one tappable reminder: it makes sure the reminder channel
 * exists, wraps a launch of MainActivity in a PendingIntent and posts a notification that clears
 * itself when tapped.
 */
package br.com.dranero.tabuadabasica.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import br.com.dranero.tabuadabasica.MainActivity;
import br.com.dranero.tabuadabasica.R;

/**
 * Recebe o alarme diario agendado pela MainActivity e mostra o lembrete que abre o app
 */
public class NotificationPublisher extends BroadcastReceiver {

	private static final String CHANNEL = "lembrete_diario";

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating a channel whose id already exists is allowed and keeps the importance the user
		// set for it, so this can run on every alarm.
		manager.createNotificationChannel(new NotificationChannel(CHANNEL,
				context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));

		PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		Notification notification = new Notification.Builder(context, CHANNEL)
				.setSmallIcon(R.drawable.ic_action_star_rate)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(context.getString(R.string.notificacao_texto))
				.setContentIntent(open)
				.setAutoCancel(true)
				.build();

		// The fixed id makes each new reminder replace one still shown instead of stacking.
		manager.notify(1, notification);
	}
}
