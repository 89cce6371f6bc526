package com.example.slideview.adapter;

class DeferredRefreshRunnable implements Runnable {

    final DeleteClickListener owner;

    DeferredRefreshRunnable(DeleteClickListener owner) {
        this.owner = owner;
    }

    /**
     * Runs one second after a delete tap, with the deleted folder's name.
     */
    public void run() {
        owner.owner.hasCategory(owner.folderName);
    }
}
