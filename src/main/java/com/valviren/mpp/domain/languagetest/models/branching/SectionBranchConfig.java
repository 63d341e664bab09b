package com.valviren.mpp.domain.languagetest.models.branching;

import java.util.List;

/**
 * Branching options grouped under the section they leave from, sourceSectionId.
 */
public interface SectionBranchConfig {

    String getSourceSectionId();

    List<BranchingOption> getBranchingOptions();
}
