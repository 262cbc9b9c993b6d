/*
 * Drives a form that creates a keyword for the current declaration's CPF. The constructor prefills
 * and locks the CPF and prefills the birth date, and executarAcao starts or cancels a
 * CreateKeywordTask according to the action command. The package-private helpers toggle the
 * controls, validate input, reset the panel and drop the task reference. Validation gathers model
 * field errors and keyword rules into one ValidacaoException message.
 */
package classes;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import serpro.ppgd.irpf.gui.AppWindowController;
import serpro.ppgd.irpf.gui.nuvem.PainelCriarPalavraChave;
import serpro.ppgd.irpf.nuvem.Captcha;
import serpro.ppgd.irpf.nuvem.CriarPalavraChaveModel;
import serpro.ppgd.negocio.RetornoValidacao;
import serpro.ppgd.negocio.RetornosValidacoes;

public final class CreateKeywordAction extends AppAction {
    private static final long serialVersionUID;
    Captcha service;
    CriarPalavraChaveModel model;
    PainelCriarPalavraChave panel;
    /**
     * Created lazily on the first action and kept across OK and Cancelar clicks until
     * liberarTarefa clears it, after which the next action builds a new one.
     */
    CreateKeywordTask task;
    
    public CreateKeywordAction(final Captcha service, final CriarPalavraChaveModel model, final PainelCriarPalavraChave panel) {
        this.service = service;
        this.model = model;
        this.panel = panel;
        model.getCpf().setConteudo(AppWindowController.getDeclaracaoAtual().getIdentificadorDeclaracao().getCpf());
        model.getDataNascimento().setConteudo(AppWindowController.getDeclaracaoAtual().getContribuinte().getDataNascimento());
        model.getCpf().setHabilitado(false);
    }
    
    @Override
    public final void executarAcao(final ActionEvent e) {
        if (this.task == null) {
            this.task = new CreateKeywordTask(this);
        }
        // Only the commands OK and Cancelar act; any other command still creates the task but
        // neither starts nor cancels it.
        if (e.getActionCommand().equals("OK")) {
            this.task.execute();
        }
        else if (e.getActionCommand().equals("Cancelar")) {
            this.task.cancel(true);
        }
    }
    
    /**
     * Collects, in order, the messages of the failing validation results for CPF, birth date and
     * captcha answer, then a not-null message for each empty keyword entry.
     */
    final List<String> collectErrors() {
        final List<String> errors = new ArrayList<String>();
        final RetornosValidacoes erroCpf = this.model.getCpf().validar();
        final RetornosValidacoes erroData = this.model.getDataNascimento().validar();
        final RetornosValidacoes erroCaptcha = this.model.getRespostaCaptcha().validar();
        final List<RetornoValidacao> todos = new ArrayList<RetornoValidacao>();
        todos.addAll(erroCpf.getLista());
        todos.addAll(erroData.getLista());
        todos.addAll(erroCaptcha.getLista());
        for (final RetornoValidacao ret : todos) {
            if (!ret.isValido()) {
                errors.add(ret.getMensagemValidacao());
            }
        }
        if (this.model.getPalavraChave().length == 0) {
            errors.add(Mensagens.getMessageWithArgs("msg_validador_nao_nulo", new String[] { "Palavra-Chave" }));
        }
        if (this.model.getConfirmacaoPalavraChave().length == 0) {
            errors.add(Mensagens.getMessageWithArgs("msg_validador_nao_nulo", new String[] { "Confirmar Palavra-Chave" }));
        }
        return errors;
    }
    
    @Override
    public final boolean isDesabilitadoVersaoBeta() {
        return true;
    }
    
    // While processing, the busy indicator is shown and the inputs are disabled
    void habilitarControles(final boolean habilitado) {
        this.panel.getBusyLabel().setVisible(!habilitado);
        this.panel.getBusyLabel().setBusy(!habilitado);
        this.panel.getCampoPalavraChave().setEnabled(habilitado);
        this.panel.getCampoConfirmacaoPalavraChave().setEnabled(habilitado);
        this.panel.getBotaoConfirmar().setEnabled(habilitado);
    }
    
    void validarEntrada() throws ValidacaoException {
        final StringBuilder mensagens = new StringBuilder();
        final List<String> erros = new ArrayList<String>();
        erros.addAll(this.collectErrors());
        final List<String> errosPalavraChave = new ArrayList<String>();
        final String palavraChave = String.valueOf(this.model.getPalavraChave());
        final String confirmacao = String.valueOf(this.model.getConfirmacaoPalavraChave());
        // The match and strength checks run only when both entries are non-blank after trimming,
        // since empty ones are already reported by collectErrors; the equality test itself
        // compares the untrimmed text.
        if (!palavraChave.trim().isEmpty() && !confirmacao.trim().isEmpty()) {
            if (!palavraChave.equals(confirmacao)) {
                errosPalavraChave.add(Mensagens.getMessage("nuvem.erro.palavra_chave.diferente.confirmacao"));
            }
            else {
                // At least 8 characters, with a digit and an uppercase letter
                final Pattern pattern = Pattern.compile("^(?=.*[0-9])(?=.*[A-Z]).{8,}$");
                final Matcher matcher = pattern.matcher(new String(this.model.getPalavraChave()));
                // For example Senha123 passes, senha123 fails for lacking an uppercase letter, and
                // Abc12 fails for being shorter than eight characters.
                if (!matcher.find()) {
                    errosPalavraChave.add(Mensagens.getMessage("nuvem.erro.palavra_chave.invalida"));
                }
            }
        }
        erros.addAll(errosPalavraChave);
        // Errors are joined one per line with the platform line separator, field errors before
        // keyword errors, and any message at all makes the method throw.
        for (final String erro : erros) {
            mensagens.append(erro);
            mensagens.append(System.getProperty("line.separator"));
        }
        if (mensagens.length() > 0) {
            throw new ValidacaoException(mensagens.toString(), false);
        }
    }
    
    void liberarTarefa(final CreateKeywordTask tarefa) {
        // The argument is ignored; the field is cleared unconditionally so the next executarAcao
        // builds a fresh task.
        this.task = null;
    }
    
    void reiniciarPainel(final PainelCriarPalavraChave painel) {
        // Resets the panel passed in, which need not be the one held in the field.
        painel.reiniciar();
    }
    
    static {
        serialVersionUID = 1L;
    }
}
