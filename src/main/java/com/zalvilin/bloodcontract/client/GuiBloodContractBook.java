/*
 * Shows the client's pet list from BookClientState as a paged screen of five rows, with a delete
 * button for each row, previous, next and close buttons, and totals from the latest sync payload.
 * rebuildButtons recreates every button and copies the current page into pageSummaries, which both
 * the click handler and the row drawing read, so they agree on which row is which. func_73863_a
 * checks for changes every tenth call and rebuilds only when the summaries or the clamped page
 * differ from the cached ones. A delete sends the pet's UUID to the server and removes nothing
 * locally.
 */
package com.zalvilin.bloodcontract.client;

import com.zalvilin.bloodcontract.BloodContractMessages;
import com.zalvilin.bloodcontract.contract.PetSummary;
import com.zalvilin.bloodcontract.network.BloodContractNetwork;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.StatCollector;

public class GuiBloodContractBook extends GuiContainer {
    private static final int GUI_WIDTH = 256;
    private static final int GUI_HEIGHT = 220;
    private static final int ROW_HEIGHT = 24;
    private static final int LIST_TOP = 36;
    private static final int FOOTER_RESERVED = 52;

    /**
     * (220 - 36 - 52) / 24 = 132 / 24, which integer division makes 5, leaving 12 pixels unused;
     * the row loop and both pagination Y positions depend on this count.
     */
    private static final int ROWS_PER_PAGE = (GUI_HEIGHT - LIST_TOP - FOOTER_RESERVED) / ROW_HEIGHT;

    private static final int BTN_CLOSE = 0;
    private static final int BTN_PREV = 1;
    private static final int BTN_NEXT = 2;
    /**
     * Delete buttons take ids 100 plus their row index on the page, 100 to 104 with five rows, so
     * any id at or above 100 is treated as a delete.
     */
    private static final int BTN_DELETE_BASE = 100;

    private int currentPage = 0;

    private int refreshTimer = 0;
    /**
     * The caches start at null and -1 so the first check always reports a change.
     */
    private List<PetSummary> cachedSummaries = null;
    private int cachedPage = -1;

    /**
     * Rows shown on the current page, refilled only by rebuildButtons; click handling indexes into
     * it, so it must match the delete buttons made in the same rebuild.
     */
    private final List<PetSummary> pageSummaries = new ArrayList<PetSummary>();

    public GuiBloodContractBook(EntityPlayer player) {
        super(new ContainerBloodContractBook(player));
        this.field_146999_f = GUI_WIDTH;
        this.field_147000_g = GUI_HEIGHT;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // rebuildButtons clears field_146292_n first, so running this again does not stack
        // duplicate buttons.
        rebuildButtons();
    }

    /**
     * Ceiling division with at least one page: 0 entries gives 1, 5 gives 1, and 11 gives (11 + 4)
     * / 5 = 3, so clampPage can always settle on page 0.
     */
    private int getTotalPages() {
        int count = BookClientState.getSummaries().size();
        return count == 0 ? 1 : (count + ROWS_PER_PAGE - 1) / ROWS_PER_PAGE;
    }

    /**
     * Pulls currentPage back to the last page when a sync shrinks the list, e.g. page 2 with 3
     * entries left becomes page 0.
     */
    private void clampPage() {
        int totalPages = getTotalPages();
        if (this.currentPage >= totalPages) {
            this.currentPage = totalPages - 1;
        }
        if (this.currentPage < 0) {
            this.currentPage = 0;
        }
    }

    /**
     * A start past the end yields an empty list, and the last page may be short: page 2 of 11
     * entries holds only index 10.
     */
    private List<PetSummary> getCurrentPageSummaries() {
        List<PetSummary> all = BookClientState.getSummaries();
        int start = this.currentPage * ROWS_PER_PAGE;
        if (start >= all.size()) {
            return new ArrayList<PetSummary>();
        }
        return all.subList(start, Math.min(start + ROWS_PER_PAGE, all.size()));
    }

    /**
     * Out-of-range moves are ignored rather than clamped; a valid move rebuilds at once instead of
     * waiting for the refresh check.
     */
    private void changePage(int delta) {
        int next = this.currentPage + delta;
        if (next < 0 || next >= getTotalPages()) {
            return;
        }
        this.currentPage = next;
        rebuildButtons();
    }

    /**
     * Clamps first so the cached page is the one actually shown. The entries themselves are
     * compared, so a sync that changes entries but keeps the count still triggers a rebuild.
     */
    private boolean shouldRebuildButtons() {
        List<PetSummary> summaries = BookClientState.getSummaries();
        clampPage();
        if (summaries.equals(cachedSummaries) && this.currentPage == cachedPage) {
            return false;
        }
        cachedSummaries = summaries;
        cachedPage = this.currentPage;
        return true;
    }

    private void rebuildButtons() {
        // Clamping before slicing keeps a shrunken list from leaving the screen on a page with no
        // rows.
        clampPage();
        this.field_146292_n.clear();
        this.pageSummaries.clear();
        // Copied into its own list, so later changes to the shared summaries cannot shift rows
        // under the existing delete buttons.
        this.pageSummaries.addAll(getCurrentPageSummaries());

        // Close button
        this.field_146292_n.add(new GuiButton(BTN_CLOSE,
            this.field_147003_i + this.field_146999_f - 22,
            this.field_147009_r + 4, 18, 18, "X"));

        // Delete buttons
        int y = this.field_147009_r + LIST_TOP;
        for (int i = 0; i < this.pageSummaries.size(); i++) {
            this.field_146292_n.add(new GuiButton(
                BTN_DELETE_BASE + i,
                this.field_147003_i + this.field_146999_f - 58,
                y, 50, 18,
                StatCollector.func_74838_a("gui.unorthodoxbloodcontract.book.delete")));
            y += ROW_HEIGHT;
        }

        // Pagination
        int paginationY = this.field_147009_r + LIST_TOP + (ROWS_PER_PAGE * ROW_HEIGHT) + 2;

        GuiButton prev = new GuiButton(BTN_PREV,
            this.field_147003_i + 8, paginationY, 50, 18,
            StatCollector.func_74838_a("gui.unorthodoxbloodcontract.book.prev"));
        // field_146124_l is false for previous on page 0 and for next on the last page; changePage
        // rejects those moves anyway.
        prev.field_146124_l = currentPage > 0;
        this.field_146292_n.add(prev);

        GuiButton next = new GuiButton(BTN_NEXT,
            this.field_147003_i + this.field_146999_f - 58, paginationY, 50, 18,
            StatCollector.func_74838_a("gui.unorthodoxbloodcontract.book.next"));
        next.field_146124_l = currentPage < getTotalPages() - 1;
        this.field_146292_n.add(next);
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == BTN_CLOSE) {
            this.field_146297_k.field_71439_g.func_71053_j();
        } else if (button.field_146127_k == BTN_PREV) {
            changePage(-1);
        } else if (button.field_146127_k == BTN_NEXT) {
            changePage(1);
        } else if (button.field_146127_k >= BTN_DELETE_BASE) {
            // Maps the id back to a row; the bounds check skips ids with no matching entry in
            // pageSummaries.
            int index = button.field_146127_k - BTN_DELETE_BASE;
            if (index >= 0 && index < pageSummaries.size()) {
                BloodContractNetwork.CHANNEL.sendToServer(
                    new BloodContractNetwork.DeleteContractMessage(pageSummaries.get(index).petUuid));
            }
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        // Draw background
        func_73734_a(this.field_147003_i, this.field_147009_r,
            this.field_147003_i + this.field_146999_f,
            this.field_147009_r + this.field_147000_g, -870313968);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        // Positions here carry no field_147003_i or field_147009_r offset, unlike the buttons
        // built in rebuildButtons.
        BloodContractNetwork.BookSyncPayload payload = BookClientState.getLatest();

        // Title
        this.field_146289_q.func_78276_b(
            StatCollector.func_74838_a("gui.unorthodoxbloodcontract.book.title"), 8, 8, 0xFFFFFF);

        // Header with counts
        this.field_146289_q.func_78276_b(
            StatCollector.func_74837_a("gui.unorthodoxbloodcontract.book.header",
                new Object[] { String.valueOf(payload.loadedCount), String.valueOf(payload.totalCount) }),
            8, 20, 0xCCCCCC);

        // Pet list
        int y = LIST_TOP;
        // Empty only when there were no entries at the last rebuild, since clamping keeps the page
        // within range.
        if (pageSummaries.isEmpty()) {
            this.field_146289_q.func_78276_b(
                StatCollector.func_74837_a("gui.unorthodoxbloodcontract.book.empty",
                    new Object[] { StatCollector.func_74838_a(BloodContractMessages.mobTerm()) }),
                8, y, 0x888888);
        } else {
            for (PetSummary summary : pageSummaries) {
                String statusKey = summary.loaded
                    ? "gui.unorthodoxbloodcontract.book.loaded"
                    : "gui.unorthodoxbloodcontract.book.unloaded";
                this.field_146289_q.func_78276_b(
                    summary.displayName + " | " + StatCollector.func_74838_a(statusKey),
                    8, y, summary.loaded ? 0xA0FFA0 : 0xAAAAAA);

                // The bonus line sits 10 pixels under the name and appears only for loaded pets,
                // inside the 24-pixel row.
                if (summary.loaded) {
                    this.field_146289_q.func_78276_b(
                        StatCollector.func_74837_a("gui.unorthodoxbloodcontract.book.bonus",
                            new Object[] { fmt(summary.bonusHealth), fmt(summary.bonusAttack) }),
                        8, y + 10, 0x888888);
                }
                y += ROW_HEIGHT;
            }
        }

        // Pagination
        int paginationY = LIST_TOP + (ROWS_PER_PAGE * ROW_HEIGHT) + 6;
        String pageText = StatCollector.func_74837_a("gui.unorthodoxbloodcontract.book.page",
            new Object[] { String.valueOf(currentPage + 1), String.valueOf(getTotalPages()) });
        // Centred by subtracting half the func_78256_a value of the text from half of
        // field_146999_f.
        this.field_146289_q.func_78276_b(pageText,
            this.field_146999_f / 2 - this.field_146289_q.func_78256_a(pageText) / 2,
            paginationY, 0xCCCCCC);

        // Stats footer
        this.field_146289_q.func_78276_b(
            StatCollector.func_74837_a("gui.unorthodoxbloodcontract.book.total_active",
                new Object[] { fmt(payload.activeHealth), fmt(payload.activeAttack) }),
            8, this.field_147000_g - 36, 0xFFFFFF);
        // The footer lines sit 36 and 22 above the bottom, at 184 and 198, inside the 52-pixel
        // band reserved below 168.
        this.field_146289_q.func_78276_b(
            StatCollector.func_74837_a("gui.unorthodoxbloodcontract.book.total_theoretical",
                new Object[] { fmt(payload.theoreticalHealth), fmt(payload.theoreticalAttack) }),
            8, this.field_147000_g - 22, 0x777777);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Periodically check for updates
        this.refreshTimer++;
        // Checked every tenth call, since shouldRebuildButtons compares the whole list and a
        // rebuild recreates every button.
        if (this.refreshTimer >= 10) {
            this.refreshTimer = 0;
            if (shouldRebuildButtons()) {
                rebuildButtons();
            }
        }
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    /**
     * One decimal in the default locale: 12.345f gives 12.3, and some locales print a comma
     * instead of the dot.
     */
    private static String fmt(float value) {
        return String.format("%.1f", Float.valueOf(value));
    }
}
