/*
 * Client screen for the contract book menu: it lists the synced pet summaries five per page, with
 * a delete button per row, prev/next paging and stat totals. Everything it shows comes from
 * BookClientState, which incoming packets replace. Labels are redrawn every frame, while buttons
 * are rebuilt only on init, on a page change, or when the periodic check in render sees a
 * different summary list or page than the cached one. Delete buttons only send
 * DeleteContractPacket with the pet's UUID; the list changes on screen once a new sync arrives.
 */
package com.zalvilin.bloodcontract.client;

import com.zalvilin.bloodcontract.BloodContractMessages;
import com.zalvilin.bloodcontract.contract.PetSummary;
import com.zalvilin.bloodcontract.menu.BloodContractBookMenu;
import com.zalvilin.bloodcontract.network.BookSyncPacket;
import com.zalvilin.bloodcontract.network.DeleteContractPacket;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

public class BloodContractBookScreen extends AbstractContainerScreen<BloodContractBookMenu> {
    private static final int ROW_HEIGHT = 24;
    private static final int LIST_TOP = 36;
    private static final int FOOTER_RESERVED = 52;
    private static final int ROWS_PER_PAGE = 5;

    /**
     * Zero-based; the page text adds 1 when it is displayed.
     */
    private int currentPage = 0;

    /** Counts rendered frames between checks for changed summaries. */
    private int refreshTimer = 0;
    /**
     * null never equals a real list, nor -1 a real page, so the first periodic check always records
     * state and rebuilds.
     */
    private List<PetSummary> cachedSummaries = null;
    private int cachedPage = -1;

    public BloodContractBookScreen(BloodContractBookMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // super.init centers the panel from these sizes to get leftPos/topPos, so they must be set
        // before init runs.
        this.imageWidth = 256;
        this.imageHeight = 220;
    }

    @Override
    protected void init() {
        super.init();
        // Buttons are placed from leftPos/topPos, which only hold correct values after super.init.
        rebuildButtons();
    }

    /**
     * Ceiling division, with an empty list still counted as one page so the text reads "1 of 1";
     * e.g. 11 summaries give (11 + 4) / 5 = 3 pages.
     */
    private int getTotalPages() {
        int size = BookClientState.getSummaries().size();
        if (size == 0) return 1;
        return (size + ROWS_PER_PAGE - 1) / ROWS_PER_PAGE;
    }

    /**
     * Pulls the page back into 0..total-1 after the list shrinks; e.g. on index 2 when summaries
     * drop to 5, the total is 1 and the page becomes 0.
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
     * Returns a subList view of the shared list; e.g. page index 2 with 11 entries gives start 10
     * and just entry 10, and a start past the end gives an empty list.
     */
    private List<PetSummary> getCurrentPageSummaries() {
        List<PetSummary> all = BookClientState.getSummaries();
        int start = this.currentPage * ROWS_PER_PAGE;
        if (start >= all.size()) return List.of();
        return all.subList(start, Math.min(start + ROWS_PER_PAGE, all.size()));
    }

    /**
     * Out-of-range moves are ignored, in addition to the buttons being disabled at either end.
     */
    private void changePage(int delta) {
        int newPage = this.currentPage + delta;
        if (newPage < 0 || newPage >= getTotalPages()) return;
        this.currentPage = newPage;
        rebuildButtons();
    }

    /** Return true if buttons should be rebuilt for real changes. */
    private boolean shouldRebuildButtons() {
        List<PetSummary> summaries = BookClientState.getSummaries();
        // Clamping first makes the comparison use the page that will actually be shown after a
        // shrink.
        clampPage();
        // equals compares contents, so a new packet with identical summaries on the same page
        // causes no rebuild.
        if (summaries.equals(this.cachedSummaries) && this.currentPage == this.cachedPage) {
            return false;
        }
        this.cachedSummaries = summaries;
        this.cachedPage = this.currentPage;
        return true;
    }

    private void rebuildButtons() {
        clampPage();
        // clearWidgets drops every widget, so the close and paging buttons are added again along
        // with the rows.
        clearWidgets();

        addRenderableWidget(Button.builder(Component.literal("X"), btn -> onClose())
                .bounds(this.leftPos + this.imageWidth - 22, this.topPos + 4, 18, 18)
                .build());

        int y = this.topPos + LIST_TOP;
        for (PetSummary summary : getCurrentPageSummaries()) {
            // Each lambda captures its own summary, so a button keeps deleting the pet it was
            // built for until the next rebuild.
            addRenderableWidget(Button.builder(Component.translatable("gui.unorthodoxbloodcontract.book.delete"),
                            btn -> PacketDistributor.sendToServer(new DeleteContractPacket(summary.petUuid())))
                    .bounds(leftPos + imageWidth - 58, y, 50, 18)
                    .build());
            y += ROW_HEIGHT;
        }

        // Fixed below a full page regardless of how many rows this page has: 36 + 120 + 2 = 158
        // from the panel top.
        int paginationY = this.topPos + LIST_TOP + (ROWS_PER_PAGE * ROW_HEIGHT) + 2;

        Button prevBtn = addRenderableWidget(Button.builder(Component.translatable("gui.unorthodoxbloodcontract.book.prev"),
                        btn -> changePage(-1))
                .bounds(this.leftPos + 8, paginationY, 50, 18)
                .build());
        // Enabled states are computed here only, so they stay current because every page or list
        // change goes through rebuildButtons.
        prevBtn.active = this.currentPage > 0;

        Button nextBtn = addRenderableWidget(Button.builder(Component.translatable("gui.unorthodoxbloodcontract.book.next"),
                        btn -> changePage(1))
                .bounds(this.leftPos + imageWidth - 58, paginationY, 50, 18)
                .build());
        nextBtn.active = this.currentPage < getTotalPages() - 1;
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.fill(this.leftPos, this.topPos, this.leftPos + this.imageWidth, this.topPos + this.imageHeight, 0xCC201010);
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        // renderLabels draws in panel-relative coordinates, unlike the button bounds, which add
        // leftPos/topPos.
        BookSyncPacket data = BookClientState.getLatest();
        graphics.drawString(this.font, this.title, 8, 8, 0xFFFFFF, false);
        graphics.drawString(this.font,
                Component.translatable("gui.unorthodoxbloodcontract.book.header", data.loadedCount(), data.totalCount()),
                8, 20, 0xCCCCCC, false);

        int y = LIST_TOP;
        List<PetSummary> pageSummaries = getCurrentPageSummaries();
        if (pageSummaries.isEmpty()) {
            graphics.drawString(this.font,
                    Component.translatable("gui.unorthodoxbloodcontract.book.empty", BloodContractMessages.mobTerm()),
                    8, y, 0x888888, false);
        } else {
            for (PetSummary summary : pageSummaries) {
                String statusKey = summary.loaded() ? "gui.unorthodoxbloodcontract.book.loaded" : "gui.unorthodoxbloodcontract.book.unloaded";
                // The status is resolved to a plain string and joined with the name into one
                // literal line.
                Component line = Component.literal(summary.displayName() + " | " + Component.translatable(statusKey).getString());
                graphics.drawString(this.font, line, 8, y, summary.loaded() ? 0xA0FFA0 : 0xAAAAAA, false);
                // Only loaded pets get the bonus line at y + 10, still inside their 24 px row.
                if (summary.loaded()) {
                    graphics.drawString(this.font,
                            Component.translatable("gui.unorthodoxbloodcontract.book.bonus",
                                    String.format("%.1f", summary.bonusHealth()),
                                    String.format("%.1f", summary.bonusAttack()),
                                    String.format("%.1f", summary.bonusArmor()),
                                    String.format("%.1f", summary.bonusToughness())),
                            8, y + 10, 0x888888, false);
                }
                y += ROW_HEIGHT;
            }
        }

        // Panel-relative y inside the paging button row (158 to 176), with the text centered
        // horizontally between the two buttons.
        int paginationY = 162;
        Component pageText = Component.translatable("gui.unorthodoxbloodcontract.book.page", this.currentPage + 1, getTotalPages());
        int pageTextWidth = this.font.width(pageText);
        graphics.drawString(this.font, pageText, this.imageWidth / 2 - pageTextWidth / 2, paginationY, 0xCCCCCC, false);

        // Totals sit at 184 and 198: the active sums in white, and the theoretical sums below in
        // grey.
        int totalTextY = this.imageHeight - 36;
        graphics.drawString(this.font,

                Component.translatable("gui.unorthodoxbloodcontract.book.total_active",
                        String.format("%.1f", data.activeHealth()),
                        String.format("%.1f", data.activeAttack()),
                        String.format("%.1f", data.activeArmor()),
                        String.format("%.1f", data.activeToughness())),
                8, totalTextY, 0xFFFFFF, false);
        graphics.drawString(this.font,

                Component.translatable("gui.unorthodoxbloodcontract.book.total_theoretical",
                        String.format("%.1f", data.theoreticalHealth()),
                        String.format("%.1f", data.theoreticalAttack()),
                        String.format("%.1f", data.theoreticalArmor()),
                        String.format("%.1f", data.theoreticalToughness())),
                8, totalTextY + 14, 0x777777, false);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        /* Check for changed summaries only every 10 frames to avoid rebuilding buttons each frame. */
        this.refreshTimer++;
        if (this.refreshTimer >= 10) {
            this.refreshTimer = 0;
            // The rebuild refreshes delete targets and enabled states after a sync has changed the
            // list or the page has been clamped.
            if (shouldRebuildButtons()) {
                rebuildButtons();
            }
        }
        super.render(graphics, mouseX, mouseY, partialTick);
    }
}
