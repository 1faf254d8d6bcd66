/*
 * Holds the latest book sync packet on the client. update replaces it wholesale, and the screen
 * reads it each frame. Before the first update it holds zero counts, zero totals and no summaries.
 */
package com.zalvilin.bloodcontract.client;

import com.zalvilin.bloodcontract.contract.PetSummary;
import com.zalvilin.bloodcontract.network.BookSyncPacket;

import java.util.Collections;
import java.util.List;

public final class BookClientState {
    private static BookSyncPacket latest = empty();

    private BookClientState() {
    }

    public static void update(BookSyncPacket packet) {
        latest = packet;
    }

    public static BookSyncPacket getLatest() {
        return latest;
    }

    public static List<PetSummary> getSummaries() {
        // Null summaries read as an empty list, so the screen can size and page without null
        // checks.
        return latest.summaries() == null ? Collections.emptyList() : latest.summaries();
    }

    private static BookSyncPacket empty() {
        return new BookSyncPacket(0, 0,
                0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 0.0F,
                Collections.emptyList());
    }
}
