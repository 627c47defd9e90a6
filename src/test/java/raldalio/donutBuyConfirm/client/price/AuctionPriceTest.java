/*
 * Pins down AuctionPrice.parse: a k, m, b or t suffix in either case scales the number, commas are
 * ignored, text may come before the dollar sign, and a number without one gives null.
 */
package raldalio.donutBuyConfirm.client.price;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AuctionPriceTest {

    @Test
    void suffixInEitherCaseCommasAndDecimalsMakeTheAmountAndDisplay() {
        assertEquals(2e6, AuctionPrice.parse("$2m").amount());
        assertEquals(2e6, AuctionPrice.parse("$2M").amount());
        assertEquals(3e9, AuctionPrice.parse("$3b").amount());
        assertEquals(4e12, AuctionPrice.parse("$4T").amount());
        // 1,250.5 times 1,000 is 1,250,500.
        assertEquals(1_250_500, AuctionPrice.parse("Price: $1,250.5k").amount());
        assertNull(AuctionPrice.parse("Price: 1,000"));
        // Display drops the decimals of whole amounts only.
        assertEquals("$1,500,000", AuctionPrice.parse("$1.5M").display());
        assertEquals("$2.50", AuctionPrice.parse("$2.5").display());
    }
}
