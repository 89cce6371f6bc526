package com.example.slideview.adapter;

class DeferredRefreshRunnable implements Runnable {

    final DeleteClickListener owner;

    DeferredRefreshRunnable(DeleteClickListener owner) {
        this.owner = owner;
    }

    /**
     * Runs one second after a delete tap, with the deleted folder's name, and deletes the row that
     * hasCategory finds.
     */
    public void run() {
        if (owner.owner.hasCategory(owner.folderName)) {
            owner.owner.categoryHelper.deleteCategory(owner.owner.categoryId);
        }
    }
}
