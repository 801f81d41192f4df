#!/bin/bash
# Opens the URL given as the first argument in the desktop's browser (RFEUtil.showHtmlInBrowser).
xdg-open "$1"
