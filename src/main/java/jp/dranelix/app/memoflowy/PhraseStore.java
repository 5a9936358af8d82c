/*
 * Specializes PhraseList by calling its reset with "Phrases.dat" on construction.
 */
package jp.dranelix.app.memoflowy;

import jp.dranelix.app.workflowylibrary.PhraseList;

public class PhraseStore extends PhraseList {
    PhraseStore() {
        //  Initialize
        reset("Phrases.dat");
    } //  PhraseStore()
} //  PhraseStore
