package br.com.dranero.tabuadabasica.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * Datas do perfil (guardadas como texto, por exemplo "2026-12-12") e abertura de links.
 */
public class DateUtil {

	/**
	 * Data de hoje como texto
	 */
	public static String today() {
		// Uses the device's default time zone, so the day turns at local midnight.
		return LocalDate.now().toString();
	}

	/**
	 * Dias de calendario inteiros de from ate to (negativo se to vem antes)
	 */
	public static int daysBetween(String from, String to) {
		// Both must be ISO dates; other text throws DateTimeParseException. From 2026-01-30 to
		// 2026-02-02 gives 3.
		return (int) ChronoUnit.DAYS.between(LocalDate.parse(from), LocalDate.parse(to));
	}

	/**
	 * Abre o link no navegador
	 */
	public static void openLink(Context ctx, String url) {
		ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
