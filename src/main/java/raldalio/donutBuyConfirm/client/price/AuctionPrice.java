package raldalio.donutBuyConfirm.client.price;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;

/**
 * Extracts the price from an item's lore.
 *
 * <p>Parsing scans every lore line for a {@code $}-prefixed number with an
 * optional magnitude suffix (K/M/B/T), so the parser works regardless of
 * which line the price appears on or what label precedes it.
 */
public final class AuctionPrice {

    /**
     * Matches the first dollar amount in a line: digits with optional commas and decimals, then an
     * optional suffix. "$1,250.5k" gives 1250500.
     */
    private static final Pattern PRICE_PATTERN = Pattern.compile(
            "\\$\\s*([0-9][0-9,]*(?:\\.[0-9]+)?)\\s*([kKmMbBtT])?");

    private final double amount;

    private AuctionPrice(double amount) {
        this.amount = amount;
    }

    public double amount() {
        return this.amount;
    }

    public String display() {
        // Whole values print without decimals: 1500000 gives "$1,500,000", 2.5 gives "$2.50".
        // Infinity is excluded because the long cast would clamp it.
        if (this.amount == Math.floor(this.amount) && !Double.isInfinite(this.amount)) {
            return String.format(Locale.ROOT, "$%,d", (long) this.amount);
        }
        return String.format(Locale.ROOT, "$%,.2f", this.amount);
    }

    /** Reads the price from an item stack's lore, or {@code null} if it has none. */
    public static AuctionPrice fromStack(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return null;

        ItemLore lore = stack.get(DataComponents.LORE);
        if (lore == null) return null;

        // The first line carrying a price wins; later lines are ignored.
        for (Component line : lore.lines()) {
            AuctionPrice parsed = parse(line.getString());
            if (parsed != null) return parsed;
        }
        return null;
    }

    /** Parses a single text line, or returns {@code null} if it carries no price. */
    public static AuctionPrice parse(String line) {
        // Lines without a dollar sign skip the regex entirely.
        if (line == null || line.indexOf('$') < 0) return null;

        Matcher matcher = PRICE_PATTERN.matcher(line);
        if (!matcher.find()) return null;

        double value;
        try {
            value = Double.parseDouble(matcher.group(1).replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }

        String suffix = matcher.group(2);
        if (suffix != null) {
            // The suffix is case-insensitive: "$2m" and "$2M" both give 2000000.
            value *= multiplier(suffix.charAt(0));
        }

        return new AuctionPrice(value);
    }

    private static double multiplier(char suffix) {
        return switch (Character.toLowerCase(suffix)) {
            case 'k' -> 1e3;
            case 'm' -> 1e6;
            case 'b' -> 1e9;
            case 't' -> 1e12;
            case 'q' -> 1e15;
            default -> 1.0;
        };
    }
}
