package com.fenvetor.rdg.model.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Random;

import org.junit.jupiter.api.Test;

class RandomHatImplTest {

    /**
     * Filled as FkRowWriter fills it (an entry per primary row, some with no occurrence), the hat gives each item
     * exactly as often as its count, whatever the random draws, then is empty.
     */
    @Test
    void drawsEachItemAsOftenAsItsCount() {
        // Twenty seeds give twenty draw orders, so the counts are not the result of one lucky
        // sequence.
        for (int seed = 0; seed < 20; seed++) {
            RandomHatImpl<String> hat = new RandomHatImpl<>(new Random(seed), 1);
            hat.add("a", 3);
            // Items with a count of 0 are never drawn and so never appear in the map.
            hat.add("none", 0);
            hat.add("b", 1);
            // A second add of the same item sums the counts: 3 + 2 = 5 draws of "a".
            hat.add("a", 2);
            hat.add("c", 4);
            hat.add("none too", 0);

            Map<String, Integer> drawn = new HashMap<>();
            while (!hat.isEmpty()) {
                drawn.merge(hat.pop(), 1, Integer::sum);
            }
            assertEquals(Map.of("a", 5, "b", 1, "c", 4), drawn);
            // Popping an empty hat throws rather than returning null.
            assertThrows(NoSuchElementException.class, hat::pop);
        }
    }
}
