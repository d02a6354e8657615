/*
 * Plain mutable holder with no checks: a fresh instance has zero in every int and a null name and
 * last login date until set, and any value, negative or empty included, is kept as given.
 */
package br.com.dranero.tabuadabasica.model.profile;

/**
 * Perfil do usuario: foto (avatar), nome, level, xp (experiencia), pontos totais, sequencia de
 * dias e ultimo acesso. Os nomes alternativos leem e gravam o mesmo campo.
 */
public class UserProfile {

	private int photo;
	private String name;
	private int level;
	private int xp;
	private int totalPoints;
	private int daysStreak;
	/**
	 * The tests store this in the form DateUtil.today() returns, such as 2026-01-30, which is the
	 * form DateUtil.daysBetween parses.
	 */
	private String lastLoginDate;

	public int getPhoto() {
		return photo;
	}

	public void setPhoto(int photo) {
		this.photo = photo;
	}

	public int getAvatar() {
		return photo;
	}

	public void setAvatar(int avatar) {
		this.photo = avatar;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getXp() {
		return xp;
	}

	public void setXp(int xp) {
		this.xp = xp;
	}

	/**
	 * Read-only alias; xp changes only through setXp.
	 */
	public int getExperience() {
		return xp;
	}

	public int getTotalPoints() {
		return totalPoints;
	}

	public void setTotalPoints(int totalPoints) {
		this.totalPoints = totalPoints;
	}

	public int getDaysStreak() {
		return daysStreak;
	}

	public void setDaysStreak(int daysStreak) {
		this.daysStreak = daysStreak;
	}

	/**
	 * Read-only alias; the streak changes only through setDaysStreak.
	 */
	public int getStreakDays() {
		return daysStreak;
	}

	public String getLastLoginDate() {
		return lastLoginDate;
	}

	public void setLastLoginDate(String lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}
}
