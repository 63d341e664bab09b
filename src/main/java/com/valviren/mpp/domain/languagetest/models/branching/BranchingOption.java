package com.valviren.mpp.domain.languagetest.models.branching;

import java.util.List;

/**
 * One branch out of a section: a correct-answer count and the ids of the next sections.
 */
public interface BranchingOption {

    int getMinCorrectAnswers();

    List<String> getNextSectionsIdList();
}
