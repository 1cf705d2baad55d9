/*
 * Callback carrying the position of a tapped choice or dialog button.
 */
package com.belvatia.photopeshayarilikhe.listener;

public interface ClickListener {
    void onClick(int position);
}
