// Stand-in (not Bukkit): the meta of every item of the stand-in API, a skull's included.
package standin;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.SkullMeta;

public class Meta implements SkullMeta {

	private String displayName, owner;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
	private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

	public void setDisplayName(String name) { displayName = name; }

	/** No level cap is kept, as if it were always ignored. */
	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		return !Integer.valueOf(level).equals(enchants.put(enchantment, level));
	}

	public void addItemFlags(ItemFlag... itemFlags) { flags.addAll(Arrays.asList(itemFlags)); }

	public String getOwner() { return owner; }

	/**
	 * Accepts a name of any length and always returns true, whereas Bukkit's skull meta refuses a
	 * name longer than 16 characters and returns false.
	 */
	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}

	@Override
	public Meta clone() {
		try {
			Meta copy = (Meta) super.clone();
			copy.enchants = new LinkedHashMap<>(enchants);
			copy.flags = flags.clone();
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Meta))
			return false;
		Meta other = (Meta) o;
		return Objects.equals(displayName, other.displayName) && Objects.equals(owner, other.owner)
				&& enchants.equals(other.enchants) && flags.equals(other.flags);
	}

	@Override
	public int hashCode() { return Objects.hash(displayName, owner, enchants, flags); }

	@Override
	public String toString() {
		return (displayName == null ? "" : " \"" + displayName + "\"") + (enchants.isEmpty() ? "" : " " + enchants)
				+ (flags.isEmpty() ? "" : " " + flags) + (owner == null ? "" : " owner " + owner);
	}
}
