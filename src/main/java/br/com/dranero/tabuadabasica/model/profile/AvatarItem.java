package br.com.dranero.tabuadabasica.model.profile;

/**
 * Avatar que o usuario pode escolher: a imagem (drawable) mostrada na grade e no perfil.
 */
public class AvatarItem {

	/**
	 * Resource id fixed at construction; an item never changes its picture.
	 */
	private final int imageResource;

	public AvatarItem(int imageResource) {
		this.imageResource = imageResource;
	}

	public int getImageResource() {
		return imageResource;
	}
}
