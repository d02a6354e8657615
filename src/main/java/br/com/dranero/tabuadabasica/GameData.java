package br.com.dranero.tabuadabasica;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import br.com.dranero.tabuadabasica.model.profile.AvatarItem;
import br.com.dranero.tabuadabasica.model.profile.UserProfile;
import br.com.dranero.tabuadabasica.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class GameData {
	
	
	public static UserProfile user;
	public static List<AvatarItem> avatars;
	
	public static ArrayList queue;
	public static ArrayList history;
	public static String recordTime;
	
	private static int savedErrors; // salva os erros do record recuperado
	private static String savedTime; // salva o tempo do record recuperado
	private static int savedPoints; // salva os pontos do record recuperado
	
	public static int difficulty = 0;

	public static int errors = 0;
	
	public static int points = 0;
	
	public static long timeStart = 0;
	
	public static long timeEnd = 0;
	
	public static int mode = 1;
	
	public static int phaseTime = 0;
	
	// carrega lista de avatares
	private static void loadAvatars() {
		// popula avatares
		if (avatars == null || avatars.size() <= 0 ) {
			// An empty list is rebuilt as well as a null one, so repeated calls keep the same list
			// once it is filled.
			avatars = new ArrayList();
			
			// List positions follow insertion order and are not the numbers in the drawable names,
			// because some numbers are skipped.
			avatars.add(new AvatarItem(R.drawable.avatar1));
			avatars.add(new AvatarItem(R.drawable.avatar2));
			avatars.add(new AvatarItem(R.drawable.avatar3));
			avatars.add(new AvatarItem(R.drawable.avatar4));
			avatars.add(new AvatarItem(R.drawable.avatar5));
			avatars.add(new AvatarItem(R.drawable.avatar6));
			avatars.add(new AvatarItem(R.drawable.avatar7));
			
			avatars.add(new AvatarItem(R.drawable.avatar9));
			avatars.add(new AvatarItem(R.drawable.avatar10));
			avatars.add(new AvatarItem(R.drawable.avatar11));
			avatars.add(new AvatarItem(R.drawable.avatar12));
			avatars.add(new AvatarItem(R.drawable.avatar13));
			
			avatars.add(new AvatarItem(R.drawable.avatar15));
			avatars.add(new AvatarItem(R.drawable.avatar16));
			
			avatars.add(new AvatarItem(R.drawable.avatar20));
			avatars.add(new AvatarItem(R.drawable.avatar21));
			avatars.add(new AvatarItem(R.drawable.avatar22));
			avatars.add(new AvatarItem(R.drawable.avatar23));
			avatars.add(new AvatarItem(R.drawable.avatar24));
			avatars.add(new AvatarItem(R.drawable.avatar25));
			avatars.add(new AvatarItem(R.drawable.avatar26));
			avatars.add(new AvatarItem(R.drawable.avatar27));
			avatars.add(new AvatarItem(R.drawable.avatar28));
			avatars.add(new AvatarItem(R.drawable.avatar29));
			avatars.add(new AvatarItem(R.drawable.avatar30));
			avatars.add(new AvatarItem(R.drawable.avatar31));
			avatars.add(new AvatarItem(R.drawable.avatar32));
			avatars.add(new AvatarItem(R.drawable.avatar33));
			avatars.add(new AvatarItem(R.drawable.avatar34));
			avatars.add(new AvatarItem(R.drawable.avatar35));
			avatars.add(new AvatarItem(R.drawable.avatar36));
			avatars.add(new AvatarItem(R.drawable.avatar37));
			avatars.add(new AvatarItem(R.drawable.avatar38));
			avatars.add(new AvatarItem(R.drawable.avatar39));
			
			avatars.add(new AvatarItem(R.drawable.avatar40));
			avatars.add(new AvatarItem(R.drawable.avatar41));
			avatars.add(new AvatarItem(R.drawable.avatar42));
			avatars.add(new AvatarItem(R.drawable.avatar43));
			avatars.add(new AvatarItem(R.drawable.avatar44));
			avatars.add(new AvatarItem(R.drawable.avatar45));
			avatars.add(new AvatarItem(R.drawable.avatar46));
			avatars.add(new AvatarItem(R.drawable.avatar47));
			avatars.add(new AvatarItem(R.drawable.avatar48));
		}
	}
	
	/**
	 * Carrega as configuracoes utilizadas na fase (dificuldade, modo, tempo)
	 */
	public static void loadPhaseSettings(Context ctx) {
		
		// le da preferencia
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        
		// These defaults apply only when nothing has been saved yet, and they replace the values
		// the fields start with.
		mode = prefs.getInt("modo_fase", 0);
		phaseTime = prefs.getInt("tempo_fase", 0);
		difficulty = prefs.getInt("dificuldade_fase", 1);
		
	}
	
	/**
	 * Salva as configuracoes utilizadas na fase (dificuldade, modo, tempo)
	 */
	public static void savePhaseSettings(Context ctx) {
		
		// salva na preferencia
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        
		// Each setting is committed separately, so a failure partway leaves the earlier settings
		// already written.
		prefs.edit().putInt("modo_fase", mode).commit();
		prefs.edit().putInt("tempo_fase", phaseTime).commit();
		prefs.edit().putInt("dificuldade_fase", difficulty).commit();
		
	}
	
	/**
	 * Carrega registro do top 1, 2 ou 3
	 * com erros (savedErrors)
	 * tempo (savedTime)
	 * e pontos (savedPoints)
	 */
	private static void loadRecord(SharedPreferences p, String errorsKey, String timeKey,  String pointsKey) {
		
		// recupera registro
		savedErrors = p.getInt(errorsKey, 0);
		// A record with no saved time is read as an empty string.
		savedTime = p.getString(timeKey, "");
		savedPoints = p.getInt(pointsKey, 0);
		
	}
	
	/** 
	 * Salva registro de top 1, 2 ou 3
	 * com erros (errors)
	 * tempo (recordTime)
	 * e pontos (points)
	 */
	private static void saveRecord(SharedPreferences p, String errorsKey, String timeKey,  String pointsKey, int errors, String recordTime, int points) {
		
		// atualiza o record
		p.edit().putInt(errorsKey, errors).commit();
		p.edit().putString(timeKey, recordTime).commit();
		p.edit().putInt(pointsKey, points).commit();
		
	}
	
	/**
	 * Atualiza o registro de top 1, 2 ou 3
	 */
	private static void updateRecords( SharedPreferences p, String errorsKey, String timeKey,  String pointsKey ) {
		
		// recupera os dados a serem salvos
		loadRecord(p, errorsKey, timeKey, pointsKey);
		
		// atualiza uma posicao abaixo todos os recordes
		
		//  se for ser salvo no top1
		if ( pointsKey.equalsIgnoreCase("record_1_pontos") 
				&& savedPoints > 0 ) {
			// The current top 1 is copied to locals first, because the next loadRecord call
			// overwrites the shared saved fields with top 2.
			int errs = savedErrors;
			String time = savedTime;
			int pts = savedPoints;
			
			// carrega top 2
			loadRecord(p, "record_2_erros", "record_2_tempo", "record_2_pontos");
			// atualiza o top 2
			saveRecord(p, "record_2_erros", "record_2_tempo", "record_2_pontos", errs, time, pts);
			// atualiza o top 3 pelo top 2
			saveRecord(p, "record_3_erros", "record_3_tempo", "record_3_pontos", savedErrors, savedTime, savedPoints);
			
			
		// se for ser salvo no top 2
		} else if ( pointsKey.equalsIgnoreCase("record_2_pontos")
				&& savedPoints > 0) {
			
			// atualiza o top 3 pelo top 2
			saveRecord(p, "record_3_erros", "record_3_tempo", "record_3_pontos", savedErrors, savedTime, savedPoints);
			
		}
		
		// atualiza o record atual
		saveRecord(p, errorsKey, timeKey, pointsKey, errors, recordTime, points);
		
		
	}
	
	
	/**
	 * Adiciona experiencia ao usuario e salva as preferencias
	 */
	public static void addExperience(Context ctx, int experience) {
		
		// ultimo acesso foi ontem: aumenta a sequencia de dias
		if ( DateUtil.daysBetween(user.getLastLoginDate(), DateUtil.today()) == 1 ) {
			
			user.setDaysStreak(  user.getDaysStreak() + 1 );
			
		// ficou mais de um dia sem entrar: zera a sequencia e os pontos totais
		} else if ( DateUtil.daysBetween(user.getLastLoginDate(), DateUtil.today()) > 1 ) {
			
			user.setDaysStreak(  0 );
			user.setTotalPoints( 0);
			
		}
		
		// Example: 20 experience with a 12 day streak gives 20 * 2 = 40.
		int gained = experience * computeXpMultiplier(); // experiencia extra por acumulo de dias logados
		// seta pontos totais
		user.setTotalPoints( user.getTotalPoints() + gained );
		// seta o xp atual
		user.setXp( gained + user.getXp() );
		
		// At most one level is gained per call. With level 3 and 450 xp, xp becomes 150 and level
		// becomes 4, even though 150 could also cover part of the next level.
		if ( user.getXp() >= (user.getLevel() * 100) ) {
			user.setXp( user.getXp() - (user.getLevel() * 100) );
			user.setLevel( user.getLevel() + 1 ); // adiciona level
		}
		
		// seta a data de hoje
		user.setLastLoginDate( DateUtil.today() );
		
		// salva usuario
		saveUserProfile(ctx);
		
		
	}
	
	/**
	 * Calcula multiplicador do xp baseado nos dias seguidos
	 */
	private static int computeXpMultiplier() {
		
		// menos de 10 dias seguidos
		if ( user.getDaysStreak() < 10 ) return 1;
        // menos de 25 dias seguidos
		else if ( user.getDaysStreak() < 25 ) return 2;
        // menos de 50 dias seguidos
		else if ( user.getDaysStreak() < 50 ) return 5;
		// menos de 100 dias seguidos
		else if ( user.getDaysStreak() < 100) return 10;
		// 100 dias seguidos ou mais
		else return user.getDaysStreak() < 500 ? 50 : user.getDaysStreak() < 1000 ? 100 : 150;
		
		
	}
	
	/**
	 * Recupera o texto do top 1,2 ou 3 para mostrar na tela incial
	 */
	public static String getRecordLabel(Context ctx,int rec) {
		// Any rec other than 1, 2 or 3 leaves this at 0.
		int pontos = 0;
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		
		if ( rec == 1 ) pontos = prefs.getInt("record_1_pontos", 0);
		else if ( rec == 2 ) pontos = prefs.getInt("record_2_pontos", 0);
		else if ( rec == 3 ) pontos = prefs.getInt("record_3_pontos", 0);
		
		// The number is concatenated directly with the resource text, so any spacing must come
		// from that string.
		return pontos + ctx.getString(R.string._pontos);
	}
	
	// verifica se bateu o  record 1, 2 ou 3
	public static void checkRecord(Context ctx) {
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		
		// se ainda nao tem record top 1
		int pontos = prefs.getInt("record_1_pontos", 0);
		// Zero points counts as an empty slot, so any score fills it. A score equal to an existing
		// record does not displace it and falls through to the next position.
		if ( pontos == 0 || points > pontos ) {
			updateRecords( prefs, "record_1_erros", "record_1_tempo", "record_1_pontos");
			
		} else {
			
			// se ainda nao tem record top 2
			pontos = prefs.getInt("record_2_pontos", 0);
			if ( pontos == 0 || points > pontos ) {
				updateRecords( prefs, "record_2_erros", "record_2_tempo", "record_2_pontos");
				
			} else {
				
				// se ainda nao tem record top 3
				pontos = prefs.getInt("record_3_pontos", 0);
				if ( pontos == 0 || points > pontos ) {
					updateRecords( prefs, "record_3_erros", "record_3_tempo", "record_3_pontos");
					
				} 
			}
			
		}
		
	}
	
	
	/**
	 * Salva perfil no sistema
	 */
	public static void saveUserProfile(Context ctx) {
		// Each field is committed on its own, in the order listed.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		// salva as informacoes do usuario (foto, nome, level, xp, pontos totais, sequencia de dias e ultimo acesso)
		prefs.edit().putInt("usuario_foto", user.getPhoto()).commit();
		prefs.edit().putString("usuario_nome", user.getName()).commit();
		prefs.edit().putInt("usuario_level", user.getLevel()).commit();
		prefs.edit().putInt("usuario_xp", user.getXp()).commit();
		prefs.edit().putInt("usuario_total_pontos", user.getTotalPoints()).commit();
		prefs.edit().putInt("usuario_dias_seguidos", user.getDaysStreak()).commit();
		prefs.edit().putString("usuario_ultimo_dia_logado", user.getLastLoginDate()).commit();
	}
	
	/**
	 * Pega o perfil atual
	 */
	public static void loadUserProfile(Context ctx) {
		loadAvatars(); // carrega lista de avatares possiveis
		// A new profile object replaces the previous one each time, so references held to the old
		// user do not see later changes.
		user = new UserProfile(); // cria um novo perfil
		// carrega usuario atual
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		// recupera as informacoes salvas do usuario (foto, nome, level, xp, pontos totais e ultimo acesso)
		user.setPhoto( prefs.getInt("usuario_foto", R.drawable.sem_foto) );
		user.setName( prefs.getString("usuario_nome", ctx.getString(R.string.usuario)) );
		user.setLevel( prefs.getInt("usuario_level", 1) );
		user.setXp( prefs.getInt("usuario_xp", 0) );
		user.setTotalPoints( prefs.getInt("usuario_total_pontos", 0) );
		user.setLastLoginDate( prefs.getString("usuario_ultimo_dia_logado", DateUtil.today()) );
		
		// se ultima vez que entrou e o dia atual esta mais de 1 dia na frente zera os dias
		if ( DateUtil.daysBetween(user.getLastLoginDate(), DateUtil.today()) > 1 ) {
			user.setDaysStreak(  0 );
		} else {
			// The default here is 1, while a broken streak is set to 0.
			user.setDaysStreak(  prefs.getInt("usuario_dias_seguidos", 1) );
		}
		
	}
	
	/**
	 * Reseta o progresso do usuario
	 */
	public static void resetUserProgress(Context ctx) {
		// zera os pontos totais e marca hoje como ultimo acesso
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		// Only the points of the records are cleared, and their errors and time keys are left as
		// they are. Points of 0 mark a slot as empty in checkRecord.
		prefs.edit().putInt("usuario_total_pontos", 0).commit();
		prefs.edit().putString("usuario_ultimo_dia_logado", DateUtil.today()).commit();
		// zera os top 1,2 e 3
		prefs.edit().putInt("record_1_pontos", 0).commit();
		prefs.edit().putInt("record_2_pontos", 0).commit();
		prefs.edit().putInt("record_3_pontos", 0).commit();
	}
}
